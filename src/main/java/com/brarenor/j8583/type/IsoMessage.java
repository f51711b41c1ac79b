package com.brarenor.j8583.type;

public class IsoMessage {

  String tpdu;
  String isoHeader;
  String msgType;
  String bitmap;
  // Index n holds field n; field 1, the secondary bitmap, stays part of bitmap.
  final IsoField[] fields = new IsoField[129];

  public String getTpdu() {
    return tpdu;
  }

  public String getIsoHeader() {
    return isoHeader;
  }

  public String getMsgType() {
    return msgType;
  }

  /**
   * Hex of the primary bitmap, followed by the secondary one when present.
   */
  public String getBitmap() {
    return bitmap;
  }

  /**
   * Null when field n was absent; parseMessage never fills indices 0 and 1, and n above 128
   * throws.
   */
  public IsoField getValue(int n) {
    return fields[n];
  }
}
