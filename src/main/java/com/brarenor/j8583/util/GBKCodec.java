/*
 * Decodes a byte range as text in the Chinese GBK character set.
 */
package com.brarenor.j8583.util;

import java.nio.charset.Charset;

public class GBKCodec {

  private static final Charset GBK = Charset.forName("GBK");

  public static String decode(byte[] buf, int offset, int length) {
    return new String(buf, offset, length, GBK);
  }
}
