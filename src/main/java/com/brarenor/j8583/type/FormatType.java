package com.brarenor.j8583.type;

/**
 * How a field's length is known; the order is the number of length prefix bytes.
 */
public enum FormatType {
  /**
   * MessageFactory indexes these by prefix byte count; keep this order.
   */
  FORMAT_TYPE_FIXED,
  FORMAT_TYPE_LLVAR,
  FORMAT_TYPE_LLLVAR
}
