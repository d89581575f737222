/*
 * Holds the app's package and display name as mutable static strings with placeholder defaults.
 */
package com.sylezo.ljyh.util;

public class AppInfo
{
  public static String packageName = "packageUnknown";

  public static String appName = "appNameUnknown";
}
