/*
 * Encodes bytes as standard Base64. Each three input bytes become four alphabet characters, a one-
 * or two-byte tail is padded with "=", and spaces are inserted between long runs of groups.
 */
package com.sylezo.ljyh.util;

public class Base64Encoder
{
  private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  public static String encode(byte[] data)
  {
    int len = data.length;
    StringBuffer buf = new StringBuffer(data.length * 3 / 2);
    int end = len - 3;
    int i = 0;
    int n = 0;
    while (i <= end) {
      int d = (data[i] & 0xFF) << 16 | (data[(i + 1)] & 0xFF) << 8 | data[(i + 2)] & 0xFF;

      buf.append(ALPHABET[(d >> 18 & 0x3F)]);
      buf.append(ALPHABET[(d >> 12 & 0x3F)]);
      buf.append(ALPHABET[(d >> 6 & 0x3F)]);
      buf.append(ALPHABET[(d & 0x3F)]);
      i += 3;

      // a space follows every 15 encoded groups
      if (n++ >= 14) {
        n = 0;
        buf.append(" ");
      }
    }
    // For example, with 5 input bytes end is 2, so one full group covers bytes 0 to 2. The loop
    // then stops with i at 3, which equals len - 2, so the tail gives three characters and one
    // "=".
    if (i == len - 2) {
      int d = (data[i] & 0xFF) << 16 | (data[(i + 1)] & 0xFF) << 8;

      buf.append(ALPHABET[(d >> 18 & 0x3F)]);
      buf.append(ALPHABET[(d >> 12 & 0x3F)]);
      buf.append(ALPHABET[(d >> 6 & 0x3F)]);
      buf.append("=");
    } else if (i == len - 1) {
      int d = (data[i] & 0xFF) << 16;

      buf.append(ALPHABET[(d >> 18 & 0x3F)]);
      buf.append(ALPHABET[(d >> 12 & 0x3F)]);
      buf.append("==");
    }

    return buf.toString();
  }
}
