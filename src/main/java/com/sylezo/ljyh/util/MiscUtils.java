/*
 * Builds request values: the current epoch milliseconds as a decimal string, and a token from
 * PasswordEncoder.sign that falls back to a fixed string if signing throws.
 */
package com.sylezo.ljyh.util;

import java.util.Date;

public class MiscUtils
{
  public static String getTimestamp()
  {
    return String.valueOf(new Date().getTime());
  }

  public static String makeToken(String origin) {
    String str = "LLWY";
    try {
      str = PasswordEncoder.sign(origin);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return str;
  }
}
