/*
 * Prints an ISO 8583 message to standard output, one "[j8583]"-prefixed line per part. The
 * hex-string overload decodes with HexCodec and calls the byte overload. That overload parses with
 * MessageFactory and calls the IsoMessage overload, which prints the TPDU, header, message type
 * and bitmap, then fields 1 to 128. Each overload catches its own exceptions and prints the stack
 * trace instead of rethrowing them.
 */
package com.brarenor.j8583.util;

import com.brarenor.j8583.type.FormatType;
import com.brarenor.j8583.type.IsoField;
import com.brarenor.j8583.type.IsoMessage;
import com.brarenor.j8583.type.MessageFactory;

import java.util.Locale;

public class PrintUtil {

  public static void printMessage(IsoMessage message) {
    try {
      System.out.println("[j8583]" + "----------begin---------");

      printField("H000D", message.getTpdu());
      printField("H001D", message.getIsoHeader());
      printField("F000D", message.getMsgType());
      printField("F001D", message.getBitmap());

      // Field numbers run from 1 to 128 inclusive and absent fields are skipped; fields that are
      // not fixed-format also get an "L" line with their length.
      for (int i = 1; i < 128 + 1; i++) {
        IsoField field = message.getValue(i);
        if (field != null) {
          if (field.getFormatType() != FormatType.FORMAT_TYPE_FIXED) {
            printField(String.format(Locale.getDefault(), "F%03dL", i), field.getLength() + "");
          }

          // A value with any character above 127 is decoded again from the field's hex bytes as
          // GBK, and that text is printed in place of getValue.
          if (isChinese(field.getValue())) {
            byte[] buf = HexCodec.hexDecode(field.getHex());
            String content = GBKCodec.decode(buf, 0, buf.length);
            printField(String.format(Locale.getDefault(), "F%03dD", i), content);
          } else {
            printField(String.format(Locale.getDefault(), "F%03dD", i), field.getValue());
          }
        }
      }

      System.out.println("[j8583]" + "----------end-----------");
      System.out.println();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * True for any char code above 127, which is the test isChinese(String) applies to each
   * character.
   */
  private static boolean isChinese(char c) {
    return c > 127 || c < 0;
  }

  private static boolean isChinese(String str) {
    if (str == null) {
      return false;
    }
    for (char c : str.toCharArray()) {
      if (isChinese(c)) {
        return true;// 有一个中文字符就返回
      }
    }
    return false;
  }

  public static void printMessage(byte[] bytes) {
    try {
      MessageFactory messageFactory = new MessageFactory();
      IsoMessage message = messageFactory.parseMessage(bytes);
      printMessage(message);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void printMessage(String bytesHex) {
    try {
      byte[] bytes = HexCodec.hexDecode(bytesHex);
      printMessage(bytes);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  private static void printField(String name, String value) {
    System.out.println("[j8583]" + name + ": " + value);
  }
}
