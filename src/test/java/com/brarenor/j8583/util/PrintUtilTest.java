/*
 * Captures what PrintUtil.printMessage writes to standard output for hex messages and compares it
 * with expected lines tagged [j8583] between begin and end markers.
 */
package com.brarenor.j8583.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PrintUtilTest {

  /**
   * Field 63 has LLL prefix 0007, so seven bytes follow, printed as F063L 7.
   */
  private static final String SALE = "600003000060310000000002007020048000C0800316622202123456789000"
      + "0000000000001234000123002100313233343536373831323334353637383930313233343531353600074355"
      + "50BDBBD2D70102030405060708";

  /**
   * Restoring System.out in finally keeps a failing print from capturing later tests' output.
   */
  private static String print(String hex) {
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    try {
      PrintUtil.printMessage(hex);
    } finally {
      System.setOut(stdout);
    }
    // Decoded as UTF-8 like the capturing stream, so the Chinese text compares intact.
    return out.toString(StandardCharsets.UTF_8);
  }

  private static String lines(String... lines) {
    StringBuilder sb = new StringBuilder("[j8583]----------begin---------\n");
    for (String line : lines) {
      sb.append("[j8583]").append(line).append('\n');
    }
    return sb.append("[j8583]----------end-----------\n\n").toString();
  }

  @Test
  public void printsSale() {
    assertEquals(lines("H000D: 6000030000", "H001D: 603100000000", "F000D: 0200",
        "F001D: 7020048000C08003", "F002L: 16", "F002D: 6222021234567890", "F003D: 000000",
        "F004D: 000000001234", "F011D: 000123", "F022D: 021", "F025D: 00", "F041D: 12345678",
        "F042D: 123456789012345", "F049D: 156", "F063L: 7", "F063D: CUP交易",
        "F064D: 0102030405060708"), print(SALE));
  }

  @Test
  public void printsSecondaryBitmapAndOddVariableDigits() {
    // C0 sets field 1, so a second bitmap follows whose last bit marks field 128; 19 digits fill
    // 10 bytes, padding last.
    String hex = "6000030000603100000000" + "0800" + "C000000000000000" + "0000000000000001"
        + "19" + "62220212345678901230" + "1122334455667788";
    assertEquals(lines("H000D: 6000030000", "H001D: 603100000000", "F000D: 0800",
        "F001D: C0000000000000000000000000000001", "F002L: 19", "F002D: 6222021234567890123",
        "F128D: 1122334455667788"), print(hex));
  }

  @Test
  public void truncatedMessagePrintsNothing() {
    // One byte short leaves field 64 incomplete, and no output at all is expected, not even the
    // begin marker.
    assertEquals("", print(SALE.substring(0, SALE.length() - 2)));
  }
}
