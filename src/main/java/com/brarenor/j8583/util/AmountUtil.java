/*
 * Converts between decimal amount strings and twelve-digit zero-padded minor-unit strings for
 * message amount fields. formattedAmount scales by a currency exponent and rawAmount divides it
 * back out, while formattedBillingAmt takes its scale from the digits after the decimal point. The
 * methods keep no state and can be called in any order.
 */
package com.brarenor.j8583.util;

import java.math.BigDecimal;
import java.util.Locale;

public class AmountUtil {

  public static String formattedAmount(String rawAmount) {
    return formattedAmount(rawAmount, "2");
  }

  /**
   * The exponent text must parse as an integer or Integer.parseInt throws; "12.5" with "2" gives
   * 1250 and then "000000001250".
   */
  public static String formattedAmount(String rawAmount, String currExponent) {
    if (rawAmount == null || rawAmount.trim().length() <= 0) {
      return "000000000000";
    }

    int exponent = Integer.parseInt(currExponent);

    StringBuilder sb = new StringBuilder();
    BigDecimal bd = new BigDecimal(rawAmount.trim());
    bd = bd.multiply(new BigDecimal(Math.pow(10, exponent)));

    // toBigInteger drops any fraction left after scaling, so "1.239" at exponent 2 becomes 123.
    sb.append(bd.toBigInteger());

    // Past twelve digits only the rightmost twelve are kept, so high-order digits are lost.
    if (sb.length() >= 12) {
      return sb.substring(sb.length() - 12, sb.length());
    }

    for (int i = sb.length(); i < 12; i++) {
      sb.insert(0, "0");
    }
    return sb.toString();
  }

  public static String rawAmount(String formattedAmount) {
    return rawAmount(formattedAmount, 2);
  }

  public static String rawAmount(String formattedAmount, int exponent) {
    try {
      BigDecimal decimal = new BigDecimal(formattedAmount);
      // Dividing "000000001250" by 100 gives 12.5, and setScale then renders "12.50"; unparsable
      // input ends in the catch and returns "0".
      decimal = decimal.divide(new BigDecimal(Math.pow(10, exponent)));
      decimal = decimal.setScale(exponent, BigDecimal.ROUND_DOWN);
      return decimal.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "0";
  }

  public static String formattedBillingAmt(String amount) {
    if (amount == null || "".equals(amount)) {
      return "000000000000";
    }

    int countOfDecimal = 0;

    // The fraction length found here sets the scale, so "3.75" is multiplied by 100 to 375 and
    // padded to "000000000375".
    if (amount.contains(".")) {
      String decimal = amount.substring(amount.indexOf(".") + 1, amount.length());
      countOfDecimal = decimal.length();
    }

    BigDecimal bigDecimal = null;
    try {
      bigDecimal = new BigDecimal(amount);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("Invalid field value :" + amount);
    }
    bigDecimal = bigDecimal.multiply(new BigDecimal(Math.pow(10.0D, countOfDecimal)));
    // Scale 0 yields an integer string.
    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);

    String result = bigDecimal.toString();
    while (result.length() < 12) {
      result = String.format(Locale.getDefault(), "%d%s", 0, result);
    }

    return result;
  }
}
