package com.brarenor.j8583.type;

public class IsoField {

  private final FormatType formatType;
  private final int length;
  private final String value;
  private final String hex;

  IsoField(FormatType formatType, int length, String value, String hex) {
    this.formatType = formatType;
    this.length = length;
    this.value = value;
    this.hex = hex;
  }

  public FormatType getFormatType() {
    return formatType;
  }

  /**
   * The fixed length, or the length read from the LL/LLL prefix.
   */
  public int getLength() {
    return length;
  }

  /**
   * Digits without the pad nibble for n, ISO-8859-1 text for a, the hex itself for b.
   */
  public String getValue() {
    return value;
  }

  /**
   * The content bytes as upper-case hex, length prefix excluded.
   */
  public String getHex() {
    return hex;
  }
}
