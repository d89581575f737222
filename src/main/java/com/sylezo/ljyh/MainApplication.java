/*
 * Process-wide state lives in static fields that the activities read and write directly: login
 * state, the current user, flow and account data, and UI handles. onCreate records the instance
 * and application context, initialises the global ImageLoader with default settings, and builds
 * display options that cache in memory and on disk. A list of added activities lets
 * finishAllActivities, or exitApp, close them together, and getLockPatternUtils builds one
 * LockPatternUtils on first use.
 */
package com.sylezo.ljyh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.setting.facesetting.FaceItem;
import com.sylezo.ljyh.util.LockPatternUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApplication extends Application {
	/**
	 * Set in onCreate; getInstance returns null before the application has been created.
	 */
	private static MainApplication instance;
	/**
	 * Entries stay here until finishAllActivities clears the whole list; nothing here removes a
	 * single activity.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();
	private LockPatternUtils lockPatternUtils;

	public static Context appContext;
	public static String dbName = "ljyh.db";// 最近赠送的联系人
	public static DisplayImageOptions displayOptions;

	// 登录
	public static UserInfo userInfo;
	public static UserInfo cachedUserInfo;
	/**
	 * LoginActivity, EnrollActivity and UnlockGesturePasswordActivity set this to 0 when login
	 * succeeds.
	 */
	public static int loginState = 3;// 0：已登录 2：只有手机号 3：未登录
	public static String simPhone;// loginState为2时的手机号
	public static String phone = "";
	public static String loginPassword = "";
	public static String loginModeName;
	public static String userType;// "1"：已设置手势密码
	public static String imsi;
	public static String phoneRegex;

	// 流量
	public static BankEntity currentBank = new BankEntity();
	public static List<AccountEntity> accountList = new ArrayList<AccountEntity>();
	public static int bdllFlowTotal;
	public static int gnllFlowTotal;

	// 界面
	public static int typeIndex;// 当前标签页 1-4
	public static int gestureEnrollStarted;// 1：注册后已进入手势密码设置
	public static int ruleGiftPending;// 1：首页要显示获赠流量的提示
	public static boolean updateAvailable;
	public static boolean isReady;
	public static Fragment currentFragment;
	public static String redPacketType;// "0"：平分 "1"：随机
	public static PopupWindow popupWindow;
	/**
	 * A plain HashMap with no size limit or eviction; entries stay until something removes them.
	 */
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	public static String[] slogans = { "流量多多，上网乐乐！", "送你流量，天天好心情！", "一点心意，请笑纳~", "恭喜发财，流量拿来！" };

	// 表情
	public static EditText chatInputEdit;
	public static TextView chatTitleView;
	public static Map<String, Integer> emojiIdMap = new HashMap<String, Integer>();
	public static List<FaceItem> emojiList = new ArrayList<FaceItem>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static MainApplication getInstance() {
		return instance;
	}

	public LockPatternUtils getLockPatternUtils() {
		// Created on the first call and returned unchanged afterwards, so every caller shares one
		// instance bound to this Application.
		if (lockPatternUtils == null) {
			lockPatternUtils = new LockPatternUtils(this);
		}
		return lockPatternUtils;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAllActivities() {
		// Every added activity is finished, then the list is emptied so the same activities are
		// not finished again on a later call.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public static void exitApp() {
		finishAllActivities();
	}
}
