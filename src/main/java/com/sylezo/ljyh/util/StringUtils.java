/*
 * Formatting and checking helpers. They cover traffic sizes held in KB, shown with units or as MB,
 * lock durations in whole hours, emptiness and password-strength checks, phone matching against
 * MainApplication.phoneRegex, and small view and resource shortcuts. Several format methods only
 * delegate to formatFlow, formatFlowValue, formatIntegerPart or formatWithDecimals.
 */
package com.sylezo.ljyh.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.sylezo.ljyh.MainApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class StringUtils
{
  private static final String[] UNITS = { "KB", "MB", "GB" };

  // 中国电信号段，服务器未给出时使用（见 BaseActivity.isMobileDianXin）
  private static final String PHONE_REGEX = "^1(33|49|53|7[37]|8[019]|99)\\d{8}$";

  private static String format(double value, String pattern)
  {
    // Locale.US keeps the decimal separator a dot on every device, and RoundingMode.DOWN truncates
    // instead of rounding, so 1.999 prints as 1.99.
    DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    format.setRoundingMode(RoundingMode.DOWN);
    return format.format(value);
  }

  // 流量（KB）显示为数值加两个字符的单位，如 512KB、1.5MB、2GB，小数最多两位（舍去）
  public static String formatFlow(long kb)
  {
    double value = kb;
    int unit = 0;
    // Divides by 1024 until the value is under 1024 or GB is reached: 1536 gives 1.5MB, 3145728
    // gives 3GB, and 1073741824 stays 1024GB. Math.abs lets negative values scale the same way.
    while (unit < UNITS.length - 1 && Math.abs(value) >= 1024) {
      value /= 1024;
      unit++;
    }
    return format(value, "0.##") + UNITS[unit];
  }

  // formatFlow 的数值部分
  public static String formatFlowValue(long kb)
  {
    String flow = formatFlow(kb);
    // Every unit is two characters, so dropping the last two leaves the number, e.g. 1.5MB gives
    // 1.5.
    return flow.substring(0, flow.length() - 2);
  }

  public static String formatFlowWithUnit(long kb)
  {
    return formatFlow(kb);
  }

  public static String formatFlowNumber(long kb)
  {
    return formatFlowValue(kb);
  }

  public static String formatNumber(long kb)
  {
    return formatFlow(kb);
  }

  // 流量（KB）折合为 MB 的整数部分
  public static String formatIntegerPart(long kb)
  {
    return String.valueOf(kb / 1024);
  }

  // 流量（KB）折合为 MB，保留两位小数（舍去），末两位即小数位
  public static String formatWithDecimals(long kb)
  {
    // 1536 gives 1.50 and 1023 gives 0.99, since the extra digits are cut off.
    return format(kb / 1024.0, "0.00");
  }

  public static String formatAmount(long kb)
  {
    return formatIntegerPart(kb);
  }

  public static String formatAmountDecimal(long kb)
  {
    return formatWithDecimals(kb);
  }

  // 锁定时长（毫秒）折合为小时，不足一小时按一小时计
  public static String formatHours(String millis)
  {
    if (isBlank(millis))
      return "0";
    // Adding 3599999 before the division rounds up: 3600001 ms gives 2 and 3600000 gives 1. A
    // non-numeric string throws NumberFormatException.
    return String.valueOf((Long.parseLong(millis.trim()) + 3599999L) / 3600000L);
  }

  // 去掉小数部分，如 "1.50" 得 "1"
  public static String toIntegerString(String number)
  {
    int dot = number.indexOf('.');
    return dot < 0 ? number : number.substring(0, dot);
  }

  // null、空字符串、空集合
  public static boolean isEmpty(Object obj)
  {
    if (obj == null)
      return true;
    if (obj instanceof CharSequence)
      return ((CharSequence)obj).length() == 0;
    if (obj instanceof Collection)
      return ((Collection<?>)obj).isEmpty();
    // Maps, arrays and all other objects are never treated as empty.
    return false;
  }

  public static boolean isEmptyList(List<?> list)
  {
    return list == null || list.isEmpty();
  }

  // null 或只有空白
  public static boolean isBlank(String str)
  {
    return str == null || str.trim().length() == 0;
  }

  public static void initPhoneRegex()
  {
    MainApplication.phoneRegex = PHONE_REGEX;
  }

  public static boolean isPhoneNumber(String phone)
  {
    // The pattern is filled in lazily when nothing has set it, so the built-in ranges are only a
    // default. It matches eleven digits: 1, one listed two-digit range, then eight more digits.
    if (isEmpty(MainApplication.phoneRegex))
      initPhoneRegex();
    return phone != null && phone.matches(MainApplication.phoneRegex);
  }

  // 过于简单：各位相同（111111）或依次递增、递减（123456、654321、abcdef）
  public static boolean isSimplePassword(String password)
  {
    boolean same = true;
    boolean up = true;
    boolean down = true;
    // Strings shorter than two characters skip the loop and count as simple. Steps compare
    // character codes, so abcdef and 987654 both qualify while 135 does not.
    for (int i = 1; i < password.length(); i++) {
      int step = password.charAt(i) - password.charAt(i - 1);
      same &= step == 0;
      up &= step == 1;
      down &= step == -1;
    }
    return same || up || down;
  }

  // 弱密码：不足6位或过于简单
  public static boolean isWeakPassword(String password)
  {
    return password.length() < 6 || isSimplePassword(password);
  }

  // 含字母、数字以外的字符
  public static boolean containsSpecialChar(String str)
  {
    // An empty string matches the pattern and so has no special character. Letters outside A-Z,
    // such as Chinese characters, do count as special.
    return !str.matches("[A-Za-z0-9]*");
  }

  public static Drawable getDrawable(Context context, int resId)
  {
    return context.getResources().getDrawable(resId);
  }

  public static void setViewState(View view, boolean shown)
  {
    view.setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  public static DisplayMetrics getDisplayMetrics(Context context)
  {
    return context.getResources().getDisplayMetrics();
  }

  public static String getAppName(Context context)
  {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

  // 下载目录，相对于外部存储的公共目录
  public static String getDownloadDir(Context context)
  {
    // Returns the Environment.DIRECTORY_DOWNLOADS constant itself, a directory name and not an
    // absolute path.
    return Environment.DIRECTORY_DOWNLOADS;
  }
}
