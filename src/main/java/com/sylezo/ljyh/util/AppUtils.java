/*
 * Static helpers shared across screens: debug logging and toasts switched by static flags, network
 * checks through ConnectivityManager, starting the download service and loading dialog, and
 * reading the installed version code. getFlowTypeCode maps a numeric index onto type codes. The
 * four get*Flow methods sum amounts for one of those codes from a BankEntity's FlowType list.
 * Activities go into one shared static list, which is cleared of destroyed entries on each add.
 */
package com.sylezo.ljyh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sylezo.ljyh.DownLoadService;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.widget.MyLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AppUtils
{
  /**
   * Off by default, so logDebug prints nothing unless a caller sets it true.
   */
  public static boolean debugEnabled = false;
  public static boolean toastEnabled = true;
  private static List<Activity> activityStack = new ArrayList();

  public static void logDebug(String msg)
  {
    if (debugEnabled)
      Log.i("DEBUG", msg);
  }

  public static boolean isNetworkAvailable(Context context)
  {
    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo netinfo = connectivity.getActiveNetworkInfo();
    // With no active network the NetworkInfo is null, and that is reported as false rather than
    // dereferenced.
    return netinfo != null ? netinfo.isAvailable() : false;
  }

  public static boolean isWifiAvailable(Context context)
  {
    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo netinfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    return netinfo != null ? netinfo.isAvailable() : false;
  }

  public static void showToast(String str)
  {
    // Uses the application context, so callers need no Activity.
    if (toastEnabled)
      Toast.makeText(MainApplication.appContext, str, Toast.LENGTH_SHORT).show();
  }

  public static void startDownload(Context context, String url)
  {
    logDebug("下载URL： " + url);

    // TextUtils.isEmpty treats null and "" alike, so either skips the service; the URL reaches
    // DownLoadService as the "url" extra.
    if (!TextUtils.isEmpty(url)) {
      Intent it = new Intent(context, DownLoadService.class);
      it.putExtra("url", url);
      context.startService(it);
    }
  }

  public static int getVersionCode(Context context)
  {
    // Stays 0 when context is null or the package lookup throws, so a failure looks the same as a
    // real code of 0.
    int code = 0;

    if (context != null) {
      PackageManager manager = context.getPackageManager();
      try {
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);

        code = info.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }

    return code;
  }

  public static void showLoadingDialog(Activity aty) {
    Intent intent = new Intent(aty, MyLoadingDialog.class);
    aty.startActivity(intent);
  }

  public static void sendLoadingDialogBroadcast(Context context) {
    // The action string must match the one a receiver registers for, or the broadcast reaches
    // nothing.
    Intent intent = new Intent("com.wqp.loading_dialog.receive");
    context.sendBroadcast(intent);
  }

  public static void addActivity(Activity activity)
  {
    // Destroyed activities are dropped first so the list does not keep growing with them; adding
    // the same activity twice stores it twice.
    activityStack.removeIf(Activity::isDestroyed);
    activityStack.add(activity);
  }

  public static void showTotalFlow(View view, int flow)
  {
    // The instanceof test already rejects null; any view that is not a TextView is left unchanged.
    if ((view != null) && ((view instanceof TextView)))
      ((TextView)view).setText("共计可赠流量" + StringUtils.formatFlow(flow));
  }

  public static int getScreenWidth(Context context)
  {
    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  public static String getFlowTypeCode(Integer typeIndex)
  {
    String code = "";
    // Switching on the Integer unboxes it, so a null index throws NullPointerException. An index
    // outside 0 to 6 matches no case and returns "". For example, 4 gives "gnll", the code
    // getGnllFlow sums.
    switch (typeIndex) {
    case 1:
      code = "bdhmll";
      break;
    case 0:
      code = "gjll";
      break;
    case 2:
      code = "bdll";
      break;
    case 4:
      code = "gnll";
      break;
    case 3:
      code = "gnhmll";
      break;
    case 5:
      code = "dx";
      break;
    case 6:
      code = "yy";
    }

    return code;
  }

  /**
   * Adds flow_number for each FlowType whose type is "gnll" and whose can_present is 0. For
   * example, entries (gnll,0,100), (gnll,1,50) and (bdll,0,30) give 100. Returns 0 when
   * StringUtils reports the entity empty.
   */
  public static int getGnllFlow(BankEntity bankInfo)
  {
    int flow = 0;

    if (!StringUtils.isEmpty(bankInfo)) {
      List<FlowType> flowList = bankInfo.getList();
      for (FlowType type : flowList) {
        if ((type.getCan_present() == 0) && 
          ("gnll".equals(type.getType())))
          flow += type.getFlow_number();
      }
    }
    return flow;
  }

  /**
   * Same sum as getGnllFlow, for type "bdll".
   */
  public static int getBdllFlow(BankEntity bankInfo)
  {
    int flow = 0;

    if (!StringUtils.isEmpty(bankInfo)) {
      List<FlowType> flowList = bankInfo.getList();
      for (FlowType type : flowList) {
        if ((type.getCan_present() == 0) && 
          ("bdll".equals(type.getType())))
          flow += type.getFlow_number();
      }
    }
    return flow;
  }

  /**
   * Same sum as getGnllFlow, for type "gnhmll".
   */
  public static int getGnhmllFlow(BankEntity bankInfo)
  {
    int flow = 0;

    if (!StringUtils.isEmpty(bankInfo)) {
      List<FlowType> flowList = bankInfo.getList();
      for (FlowType type : flowList) {
        if ((type.getCan_present() == 0) && 
          ("gnhmll".equals(type.getType())))
          flow += type.getFlow_number();
      }
    }
    return flow;
  }

  /**
   * Same sum as getGnllFlow, for type "gjll".
   */
  public static int getGjllFlow(BankEntity bankInfo)
  {
    int flow = 0;

    if (!StringUtils.isEmpty(bankInfo)) {
      List<FlowType> flowList = bankInfo.getList();
      for (FlowType type : flowList) {
        if ((type.getCan_present() == 0) && 
          ("gjll".equals(type.getType())))
          flow += type.getFlow_number();
      }
    }
    return flow;
  }
}
