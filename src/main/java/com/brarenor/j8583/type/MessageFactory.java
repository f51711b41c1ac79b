package com.brarenor.j8583.type;

import com.brarenor.j8583.util.HexCodec;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class MessageFactory {

  // Fields 2 to 104: LL or LLL prefix (if variable), encoding (n BCD, a one char a byte, b binary),
  // then the fixed or maximum length; 105 to 127 are LLLa999 and 128 is b8.
  private static final String[] LAYOUT = ("LLn19 n6 n12 n12 n12 n10 n8 n8 n8 n6 n6 n4 n4 n4 n4 n4 n4"
      + " n3 n3 n3 n3 n3 n3 n2 n2 n1 a9 a9 a9 a9 LLn11 LLn11 LLa28 LLn37 LLLn104 a12 a6 a2 a3 a8"
      + " a15 a40 LLa25 LLa76 LLLa999 LLLa999 LLLn322 a3 a3 a3 b8 n16 LLLa20 LLLb255 LLLa999"
      + " LLLa999 LLLa100 LLLa999 LLLn17 LLLn29 LLLa512 LLLa163 b8 b1 n1 n2 n3 n3 n3 n4 n4 n6"
      + " n10 n10 n10 n10 n10 n10 n10 n10 n12 n12 n12 n12 n16 n16 n16 n16 n42 a1 a2 a5 a7 a42"
      + " b8 a17 a25 LLn11 LLn11 LLa17 LLa28 LLa28 LLLa100").split(" ");

  /**
   * Parses TPDU (5 bytes), ISO header (6), BCD message type (2), bitmap (8, or 16 when its first
   * bit is set) and each field present; input shorter than that throws.
   */
  public IsoMessage parseMessage(byte[] bytes) {
    IsoMessage message = new IsoMessage();
    message.tpdu = HexCodec.hexEncode(bytes, 0, 5);
    message.isoHeader = HexCodec.hexEncode(bytes, 5, 6);
    message.msgType = HexCodec.hexEncode(bytes, 11, 2);
    // Bit 1 of the bitmap flags a secondary bitmap, giving fields up to 128.
    int bitCount = (bytes[13] & 0x80) != 0 ? 128 : 64;
    message.bitmap = HexCodec.hexEncode(bytes, 13, bitCount / 8);
    BigInteger bitmap = new BigInteger(message.bitmap, 16);
    int pos = 13 + bitCount / 8;

    for (int i = 2; i <= bitCount; i++) {
      // Field i is bit i from the left; with 64 bits field 2 is testBit(62).
      if (!bitmap.testBit(bitCount - i)) {
        continue;
      }
      // LAYOUT starts at field 2.
      String spec = i <= 104 ? LAYOUT[i - 2] : i < 128 ? "LLLa999" : "b8";
      int encodingIndex = spec.lastIndexOf('L') + 1;
      // Prefix bytes are the L count minus one: LLn19 gives 1, LLLa999 2, n6 0.
      int prefixBytes = Math.max(encodingIndex - 1, 0);
      char encoding = spec.charAt(encodingIndex);
      int length = Integer.parseInt(spec.substring(encodingIndex + 1));
      if (prefixBytes > 0) {
        // The prefix is BCD, so its hex reads as decimal: 0x19 is 19.
        length = Integer.parseInt(HexCodec.hexEncode(bytes, pos, prefixBytes));
        pos += prefixBytes;
      }

      // The length counts digits for n and bytes for a and b.
      int byteCount = encoding == 'n' ? (length + 1) / 2 : length;
      String hex = HexCodec.hexEncode(bytes, pos, byteCount);
      String value = hex;
      if (encoding == 'a') {
        // ISO-8859-1 maps each byte to exactly one char.
        value = new String(bytes, pos, byteCount, StandardCharsets.ISO_8859_1);
      } else if (encoding == 'n') {
        // An odd digit count carries a 0 nibble: on the left when fixed, on the right when variable.
        value = prefixBytes == 0 ? hex.substring(hex.length() - length) : hex.substring(0, length);
      }
      // Relies on FormatType's order matching prefix byte count.
      message.fields[i] = new IsoField(FormatType.values()[prefixBytes], length, value, hex);
      pos += byteCount;
    }
    return message;
  }
}
