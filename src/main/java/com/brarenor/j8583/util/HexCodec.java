package com.brarenor.j8583.util;

import java.util.HexFormat;

public class HexCodec {

  /**
   * Upper case, as IsoField.getHex documents.
   */
  private static final HexFormat HEX = HexFormat.of().withUpperCase();

  // Throws IllegalArgumentException on an odd length or a char that is not a hex digit.
  public static byte[] hexDecode(String hex) {
    return HEX.parseHex(hex);
  }

  // Throws IndexOutOfBoundsException past the end of buf.
  public static String hexEncode(byte[] buf, int offset, int length) {
    return HEX.formatHex(buf, offset, offset + length);
  }
}
