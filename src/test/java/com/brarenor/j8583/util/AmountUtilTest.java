/*
 * Checks by example how AmountUtil converts amounts between decimal strings and twelve-digit
 * zero-padded strings, both ways.
 */
package com.brarenor.j8583.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AmountUtilTest {

  @Test
  public void formattedAmount() {
    assertEquals("000000001234", AmountUtil.formattedAmount(" 12.34 "));
    assertEquals("000000000000", AmountUtil.formattedAmount("  "));
    // After the point is dropped, thirteen digits keep only their last twelve.
    assertEquals("234567890123", AmountUtil.formattedAmount("12345678901.23"));
    assertEquals("000000012345", AmountUtil.formattedAmount("12.3456", "3"));
  }

  @Test
  public void rawAmount() {
    assertEquals("12.34", AmountUtil.rawAmount("000000001234"));
    assertEquals("12.00", AmountUtil.rawAmount("000000001200"));
    assertEquals("1.234", AmountUtil.rawAmount("000000001234", 3));
    // Input that is not a plain number gives "0" rather than an exception.
    assertEquals("0", AmountUtil.rawAmount("12.3A"));
  }

  @Test
  public void formattedBillingAmt() {
    // Unlike formattedAmount, the digits are taken as written, so 1.5 and 1.50 differ and longer
    // input is not cut.
    assertEquals("000000000015", AmountUtil.formattedBillingAmt("1.5"));
    assertEquals("000000000150", AmountUtil.formattedBillingAmt("1.50"));
    assertEquals("000000000000", AmountUtil.formattedBillingAmt(null));
    assertEquals("1234567890123", AmountUtil.formattedBillingAmt("1234567890123"));
    assertThrows(RuntimeException.class, () -> AmountUtil.formattedBillingAmt("1,5"));
  }
}
