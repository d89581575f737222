/*
 * Builds the signed-in user's profile and settings screen, and sends its actions to the server and
 * to other screens. onCreate stores the host activity as appContext. onCreateView inflates the
 * layout and calls initViews, which calls initSettings. That wires every control to the single
 * onClick dispatcher, while onResume refreshes the account row, the head image and the gesture
 * rows from MainApplication's static state. Server calls (auto-trans switch, head-image upload,
 * version check, re-login) go through xUtils HttpUtils callbacks that update
 * MainApplication.userInfo and the views. The head-image flow runs through onActivityResult with
 * request codes 100 and 300, and needs cameraImageUri and cropImageUri to survive between those
 * calls.
 */
package com.sylezo.ljyh.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylezo.ljyh.AlertFlowActivity;
import com.sylezo.ljyh.ChangePwdActivity;
import com.sylezo.ljyh.CreateGesturePasswordActivity;
import com.sylezo.ljyh.DeleteValidationActivity;
import com.sylezo.ljyh.EnrollActivity;
import com.sylezo.ljyh.HandPDItemActivity;
import com.sylezo.ljyh.HandPasswordActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.SetNameActivity;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.entities.Version;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.setting.PopupManager;
import com.sylezo.ljyh.setting.headsetting.AlbumPickActivity;
import com.sylezo.ljyh.setting.headsetting.PhotoHelper;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
public class PersionFragment extends Fragment implements OnClickListener {

	private RelativeLayout loginLayout;// 登陆提示
	private TextView accountText;// 账户名

	// Host activity, set in onCreate. Every view lookup, preference read and toast here depends on
	// it, so it must be assigned before onCreateView runs.
	Context appContext;

	private boolean enabled = true; // ------所有的boolean变量，仅仅服务于设置界面的各个开关。

	private TextView infoText, handPasswordLabel;

	private ImageView headImage, dialogBackground;// 头像

	private RadioButton todayTrafficSwitch, autoTransSwitch;// 流量开关

	private RelativeLayout nickNameLayout,deviceLayout,setPasswordLayout,deleteGestureLayout;// 各设置项

	private TextView nickNameText;// 昵称

	private ImageView arrowImage;// 箭头

	private Button cameraButton, albumButton, cancelButton;// 弹出按钮
	
	private ImageButton handPasswordToggle;

	private RadioButton startPasswordSwitch;// 启动密码开关

	/** 头像弹出窗口 */
	private PopupWindow headPopup;
	/** 版本更新提示 */
	private PopupWindow updatePopup = null;
	/** 头像存储目录 */
	public String imageDirectory = "LJYH/image";

	/** 头像包装布局 */
	private LinearLayout headDialogView;

	/** 保存头像的 uri*/
	private Uri cameraImageUri;
	/** 裁剪头像的 uri */
	private Uri cropImageUri;

	private BitmapUtils bitmapUtils;

	private RelativeLayout updateVersionLayout;// 版本更新提示

	private ImageView newVersionBadge;// 更新提示标记

	// Reassigned on every showExitDialog call; the dialog's click listeners read this field to
	// dismiss the popup that is currently shown.
	PopupWindow exitPopup = null;

	// Backed by the "saveInfo" preferences file. Both the traffic switch and the start-password
	// switch persist through prefEditor, which initSettings creates from this instance.
	private SharedPreferences preferences;// 本地保存设置
	private Editor prefEditor;// 本地编辑器
	// Both preference flags default to true when no value is stored yet (see initSettings).
	private boolean startPassword; // ----是否启动密码保护
	private boolean saveTodayTraffic;// ----是否保存每日流量
	// True when MainApplication.userInfo reports autotrans 0 and false for any other value.
	// toggleAutoTrans flips it before the request is sent, and the failure paths in
	// updateAutoTrans flip it back.
	boolean autoTrans;// ----自动充值开关
	private TextView todayTrafficStatus, autoTransStatus, startPasswordStatus;// ---关闭后等下状态
	private TextView exitText;// 退出登录

	private RelativeLayout exitLayout, gestureLayout;// ---退出

	// Percentage shown by uiHandler; for example, 42 is rendered as "42%".
	int downloadProgress;
	/**
	 * 子线程发往主线程的消息:更新进度
	 */
	private static final int MSG_UPDATE_PROGRESS = 10011;
	TextView progressText;

	// Set only when checkVersionUpdate gets a 200 response with a non-empty result.
	// showUpdateDialog and the update_button case read it afterwards.
	Version latestVersion;// 最新版本信息

	// Anchor view for every popup created here (head dialog, exit dialog, update dialog).
	private LinearLayout anchorLayout;

	// Stays null until onCreateView has inflated the layout, so onResume uses it to skip view
	// updates when no views exist yet.
	private View rootView;

	/** 在主线程中显示下载进度 */
	private Handler uiHandler = new Handler() {
		// A no-argument Handler binds to the looper of the thread that constructs the fragment, so
		// the text update runs there. Unknown message codes are ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_PROGRESS:
				progressText.setText(downloadProgress + "%");
				break;
			default:
				break;
			}
		}
	};

	/** 通过Uri 获取图片 */
	private Bitmap decodeBitmapFromUri(Bitmap bitmap, Uri uri) {
		// try-with-resources closes the stream even if decoding fails. On IOException, the bitmap
		// passed in is returned unchanged, so a caller that passes a non-null bitmap gets that one
		// back.
		try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/** 开关控制接口。 */
	private void updateAutoTrans(final int open) {

		// Opens a loading dialog. Both callbacks send the loading-dialog broadcast first, matching
		// this call.
		AppUtils.showLoadingDialog(getActivity());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);// 10秒钟缓存
		RequestParams params = new RequestParams();
		params.addBodyParameter("event_session",
				MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_id",
				MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("phone", MainApplication.userInfo.getPhone());
		// open is the desired server value: toggleAutoTrans sends 0 when autoTrans has just become
		// true and 1 when it has become false.
		params.addBodyParameter("autotrans", open + "");
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token covers the same values in a fixed order: session, prd_inst_id, phone, open,
		// then time. For open 1 and time T, the input string ends with "1" followed by T, so the
		// server-side check depends on this exact concatenation order.
		params.addBodyParameter(
				"token",
				MiscUtils.makeToken(MainApplication.userInfo
						.getEvent_session() + MainApplication.userInfo.getPrd_inst_id()
						+ MainApplication.userInfo.getPhone() + open + time));
		httpUtils.send(HttpMethod.POST, "https://traffic.example:9090/AppServer/autotrans/",
				params, new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
						AppUtils.sendLoadingDialogBroadcast(appContext);
						Toast.makeText(appContext, "修改失败", Toast.LENGTH_SHORT).show();
						// autoTrans was flipped optimistically in toggleAutoTrans, so every
						// failure path here flips it back to the previous value.
						autoTrans = !autoTrans;
					}

					@SuppressWarnings("unchecked")
                    @Override
					public void onSuccess(ResponseInfo<String> response) {
						AppUtils.sendLoadingDialogBroadcast(appContext);
						AppUtils.logDebug("responseInfo ："
								+ response.result);
						JsonResults<String> result = JsonTools
								.convertFromJson(
										response.result,
										new TypeToken<JsonResults<String>>() {
										});
						// convertFromJson returns null when the body can't be mapped, and that
						// case is treated as a failure below.
						if (result != null) {
							// 请求成功，解析Json数据
							String status = result.getStatus();
							// The status string must be numeric text; a non-numeric status makes
							// parseInt throw inside this callback.
							if (200 == Integer.parseInt(status)) {
								// autoTrans already holds the new value, so true is stored as
								// autotrans 0 and false as 1. This keeps initSettings' mapping
								// consistent the next time the fragment is built.
								if (autoTrans) {
									MainApplication.userInfo.setAutotrans(0);
								} else {
									MainApplication.userInfo.setAutotrans(1);
								}
								refreshAutoTransIcon();
								refreshStatusTexts();
								Toast.makeText(appContext, "修改成功", Toast.LENGTH_SHORT).show();

							} else if (209 == Integer.parseInt(status)) {
								autoTrans = !autoTrans;
								AppUtils.showToast(getResources().getString(R.string.expired_session));
								Intent intent = new Intent(appContext,
										EnrollActivity.class);
								startActivity(intent);
							}else{
								Toast.makeText(appContext, "修改失败", Toast.LENGTH_SHORT).show();
								autoTrans = !autoTrans;
							}
						} else {
							Toast.makeText(appContext, "修改失败", Toast.LENGTH_SHORT).show();
							autoTrans = !autoTrans;
						}

					}
				});
	}

	private void initViews(View v) {

		// Every view looked up here must be present in fragment_user. bindClickListeners
		// dereferences them without null checks.
		gestureLayout = (RelativeLayout) v.findViewById(R.id.gesture_label);
		anchorLayout = (LinearLayout) v.findViewById(R.id.unlogin_head_image);// 锚点
		loginLayout = (RelativeLayout) v.findViewById(R.id.main);// 登陆按钮
		accountText = (TextView) v.findViewById(R.id.name_text);
		handPasswordLabel = (TextView)v.findViewById(R.id.hand_password_label);

		headImage = (ImageView) v.findViewById(R.id.head_image);

		todayTrafficSwitch = (RadioButton) v.findViewById(R.id.today_save_switch);

		autoTransSwitch = (RadioButton) v.findViewById(R.id.auto_trans_switch);

		setPasswordLayout = (RelativeLayout) v.findViewById(R.id.password_layout);
		deleteGestureLayout = (RelativeLayout) v.findViewById(R.id.delete_gesture_password);
		deviceLayout = (RelativeLayout) v.findViewById(R.id.my_device);

		startPasswordSwitch = (RadioButton) v
				.findViewById(R.id.start_password_switch);
		handPasswordToggle = (ImageButton)v.findViewById(R.id.hand_password_toggle);
		
		exitLayout = (RelativeLayout) v.findViewById(R.id.exit);
		// 状态：开启/关闭 状态
		todayTrafficStatus = (TextView) v.findViewById(R.id.today_save_status);
		autoTransStatus = (TextView) v.findViewById(R.id.auto_trans_status);
		startPasswordStatus = (TextView) v
				.findViewById(R.id.start_password_status);

		infoText = (TextView) v.findViewById(R.id.hint_text);

		exitText = (TextView) v.findViewById(R.id.exit_text);

		arrowImage = (ImageView) v.findViewById(R.id.arrow);
		// The BitmapUtils instance is built from appContext, so initViews must run after onCreate
		// has set appContext.
		bitmapUtils = new BitmapUtils(appContext);

		nickNameText = (TextView) v.findViewById(R.id.nickname_text);
		nickNameLayout = (RelativeLayout) v.findViewById(R.id.nickname_item);

		// 更新提示栏
		updateVersionLayout = (RelativeLayout) v.findViewById(R.id.update_version);
		newVersionBadge = (ImageView) v.findViewById(R.id.new_version_badge);

		// The new-version badge follows MainApplication.updateAvailable only when the views are
		// built; it is not refreshed on resume.
		if(MainApplication.updateAvailable){
			newVersionBadge.setVisibility(View.VISIBLE);
		}else{
			newVersionBadge.setVisibility(View.GONE);
		}

		// 进度百分比
		progressText = (TextView) v.findViewById(R.id.waiting_progress_text);
		// Called last because initSettings reads and writes the switches and status views found
		// above.
		initSettings();
	}

	private void loadHeadImage(UserInfo userInfo) {

		// A missing user and a user without a head_image both fall back to the bundled bg
		// drawable. Otherwise the relative head_image path is appended to the server base address
		// and loaded through the shared ImageLoader with the application's display options.
		if (StringUtils.isEmpty(userInfo)) {
			headImage.setImageResource(R.drawable.bg);
		} else if (!StringUtils.isEmpty(userInfo.getHead_image())) {
			ImageLoader.getInstance().displayImage(
					"https://traffic.example:9090/AppServer/" + userInfo.getHead_image(),
					headImage, MainApplication.displayOptions);
		} else {
			headImage.setImageResource(R.drawable.bg);
		}
	}

	/**
	 * 上传头像
	 * 
	 * @param fileItem
	 *            需要上传的文件
	 */
	private void uploadHeadImage(File fileItem) {
		// The multipart part is named after the file itself and typed image/jpg. If building the
		// part throws, the exception is only printed and an empty entity is still sent.
		MultipartEntity multipartEntity = new MultipartEntity();

		HttpUtils httpUtils = new HttpUtils();
		try {
			httpUtils.configCurrentHttpCacheExpiry(1000 * 10);// 10秒钟缓存
			FileBody imagebody = new FileBody(fileItem, "image/jpg");
			multipartEntity.addPart(fileItem.getName(), imagebody);
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.setBodyEntity(multipartEntity);
		// Sends a Range header with an empty byte range alongside the upload body.
		params.addHeader("Range", "bytes=");
		// 服务端短连接
		System.setProperty("http.keepAlive", "false");
        // Phone, event session and prd_inst_id are sent as path segments in that order, so
        // userInfo must be non-null here.
        String url = "https://traffic.example:9090/AppServer/uploading_head_portrait/" + MainApplication.userInfo.getPhone()
                + "/" + MainApplication.userInfo.getEvent_session()
                + "/" + MainApplication.userInfo.getPrd_inst_id();
		httpUtils.send(HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(getActivity(),
								getResources().getString(R.string.update_head_failed),
								Toast.LENGTH_SHORT).show();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// 解析 arg0.result
						JsonResults<String> result = JsonTools
								.convertFromJson(arg0.result,
										new TypeToken<JsonResults<String>>() {
										});
						// Only statuses 200, 206 and 209 are handled. Any other status or an
						// unparseable body leaves the screen unchanged without a message.
						if (result != null) {
							// 请求成功，解析Json数据
							String status = result.getStatus();
							if ("200".equals(status)) {
								// 更新头像成功
								Toast.makeText(getActivity(),
										getResources().getString(R.string.update_head_success),
										1000).show();
                                // The server returns the new relative head path, which
                                // loadHeadImage then prefixes with the base address.
                                String headUrl = result.getResult();
								MainApplication.userInfo.setHead_image(headUrl);

								loadHeadImage(MainApplication.userInfo);
							} else if ("206".equals(status)){
								Intent intent = new Intent(getActivity(),
										LoginActivity.class);
								startActivity(intent);
								AppUtils.showToast(
										getResources().getString(R.string.expired_session_please_relogin));
								getActivity().finish();
							} else if ("209".equals(status)) {
								AppUtils.showToast(getResources().getString(R.string.expired_session));
								Intent intent = new Intent(getActivity(),
										EnrollActivity.class);
								startActivity(intent);
							}
						}
					}
				});
	}

	/** 切换状态中，文字显示的颜色 */
	private void setStatusColor(boolean isOpen, TextView status) {
		// true gives the darker gray #696969 and false the lighter #aaaaaa. The account row reuses
		// this with true when logged out and false when logged in.
		if(isOpen){
			status.setTextColor(Color.parseColor("#696969"));
		}else{
			status.setTextColor(Color.parseColor("#aaaaaa"));
		}
	}

	/** 展示"退出"对话框 */
	private void showExitDialog(final Context context) {
		// A fresh exit view and popup are created on every call, and exitPopup is overwritten so
		// the listeners below dismiss this instance.
		View exitView = View.inflate(context, R.layout.dialog_exit, null);
		//弹出并完成一系列设置显示，然后把弹出窗口赋给exitPopup
		exitPopup = PopupManager.getInstance().createPopup(context, exitView,
				anchorLayout, Gravity.BOTTOM, 1);

		LinearLayout switchAccountLayout = (LinearLayout) exitView
				.findViewById(R.id.switch_account);
		LinearLayout shutdownLayout = (LinearLayout) exitView
				.findViewById(R.id.shutdown);
		ImageView closeImage = (ImageView) exitView.findViewById(R.id.close);
		closeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupManager.getInstance().dismissPopup(exitPopup);
			}
		});
		switchAccountLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupManager.getInstance().dismissPopup(exitPopup);

				// loginState 2 or 4, or loginModeName "4", goes straight to LoginActivity without
				// a request. Every other state goes through reLogin, which clears the session
				// first.
				if (MainApplication.loginState == 2
						|| MainApplication.loginState == 4) {
					// 前往登陆界面
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
					getActivity().finish();
				} else if ("4".equals(MainApplication.loginModeName)) {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
					getActivity().finish();
				} else {
					reLogin(context);
				}
			}
		});

		shutdownLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order matters: the popup is dismissed, the activity finished and exitApp
				// called before the process is killed, since nothing after killProcess runs.
				PopupManager.getInstance().dismissPopup(exitPopup);
				getActivity().finish();
				MainApplication.exitApp();
				Process.killProcess(Process.myPid());
			}
		});

	}
	
	private void initSettings() {
		// Both flags default to true when the "saveInfo" file has no stored value.
		preferences = appContext.getSharedPreferences("saveInfo",
				Context.MODE_PRIVATE);
		// true或false代表默认时是否选中。
		saveTodayTraffic = preferences.getBoolean("isSaveTodayTraffic", true);
		//自动续费按钮
		if (MainApplication.userInfo != null) {
			int type = MainApplication.userInfo.getAutotrans();
			if (type == 0) {
				autoTrans = true;
			} else {
				autoTrans = false;
			}
		}
		startPassword = preferences.getBoolean("isStartPassword", true);
		// The editor is kept in a field so the switch cases in onClick can write through it and
		// commit.
		prefEditor = preferences.edit();
		// 初始化开关状态
		todayTrafficSwitch.setChecked(saveTodayTraffic);
		refreshAutoTransIcon();
		startPasswordSwitch.setChecked(startPassword);
		refreshStatusTexts();
		//初始化头像对话框
		initHeadDialog();
		//各个控件绑定监听器
		bindClickListeners();
        SharedPrefsHelper sharedPrefsHelper = SharedPrefsHelper.getInstance(getActivity());
        String handPasswordFlag = sharedPrefsHelper.getString("HandPasswordFlag");
        // A stored flag of "1" shows close_icon. Any other value, including none stored, shows
        // open_icon, matching the toggle logic in onClick.
        if("1".equals(handPasswordFlag)){
            handPasswordToggle.setBackground(appContext.getResources().getDrawable(R.drawable.close_icon));
        }else{
            handPasswordToggle.setBackground(appContext.getResources().getDrawable(R.drawable.open_icon));
        }
	}

	/** 刷新自动续费按钮显示 */
	final void refreshAutoTransIcon() {
		// autoTrans true shows close_icon and false shows open_icon; this is called again after a
		// successful server change.
		if (autoTrans) {
			autoTransSwitch
					.setBackground(appContext.getResources().getDrawable(
							R.drawable.close_icon));
		} else {
			autoTransSwitch
					.setBackground(appContext.getResources().getDrawable(
							R.drawable.open_icon));
		}
	}
	
	/** 绑定各个控件的监听器 */
	private void bindClickListeners() {
		// Every control routes to this fragment's onClick, which switches on view id. The login
		// row is wired separately in refreshLoginState, and the update dialog buttons in
		// showUpdateDialog.
		headImage.setOnClickListener(this);
		todayTrafficSwitch.setOnClickListener(this);
		autoTransSwitch.setOnClickListener(this);
		startPasswordSwitch.setOnClickListener(this);
		dialogBackground.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		setPasswordLayout.setOnClickListener(this);
		deleteGestureLayout.setOnClickListener(this);
		deviceLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		updateVersionLayout.setOnClickListener(this);
		gestureLayout.setOnClickListener(this);
		handPasswordToggle.setOnClickListener(this);
	}

	/** 刷新开关状态文本显示 */
	final void refreshStatusTexts() {
		// Colors each status label from its flag, so it must be called after any of the three
		// flags changes.
		setStatusColor(saveTodayTraffic, todayTrafficStatus);
		setStatusColor(autoTrans, autoTransStatus);
		setStatusColor(startPassword, startPasswordStatus);
	}

	/** 检查版本更新 */
	private void checkVersionUpdate() {
		// xUtils send returns before either callback runs, so onModuleEnd below is reached right
		// after dispatch, not after the response.
		int moduleBegin = MonitorUtil.onModuleBegin("updateVersionNetwork");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        RequestParams params = new RequestParams();// 添加请求参数
        httpUtils.send(HttpMethod.GET, "https://traffic.example:9090/AppServer/update_version/verify",
                        params, new RequestCallBack<String>() {

                            @Override
                            public void onFailure(HttpException arg0, String arg1) {
                                AppUtils.sendLoadingDialogBroadcast(getActivity());
                                AppUtils.showToast("版本更新失败");
                            }

                            @SuppressWarnings("unchecked")
                            @Override
                            public void onSuccess(ResponseInfo<String> info) {
                                AppUtils.logDebug(info.result);
                                AppUtils.sendLoadingDialogBroadcast(getActivity());
                                JsonResults<Version> result = JsonTools
                                        .convertFromJson(info.result, new TypeToken<JsonResults<Version>>() {
                                        });
                                // The dialog is shown only when both the wrapper and its Version
                                // payload are present and the status is "200". A missing payload
                                // ends silently without a toast.
                                if (!StringUtils.isEmpty(result)
                                        && !StringUtils.isEmpty(result.getResult())) {
                                    if ("200".equals(result.getStatus())) {
                                        latestVersion = result.getResult();
                                        showUpdateDialog();
                                    } else {
                                        AppUtils.showToast("网络异常,版本更新失败");
                                    }
                                }
                            }
                        });
		MonitorUtil.onModuleEnd("updateVersionNetwork", moduleBegin);
	}

	/** 初始化头像弹出对话框 */
	private void initHeadDialog() {
		// The dialog view is inflated once and reused by every head-image popup created in
		// onClick.
		headDialogView = (LinearLayout) View.inflate(appContext,
				R.layout.dialog_headimage, null);
		cameraButton = (Button) headDialogView
				.findViewById(R.id.dialog_camera_headimage);
		albumButton = (Button) headDialogView
				.findViewById(R.id.dialog_album_headimage);
		cancelButton = (Button) headDialogView
				.findViewById(R.id.dialog_cancle_headimage);
		dialogBackground = (ImageView) headDialogView
				.findViewById(R.id.dialog_backgroud);
		// The camera, album and cancel buttons all share this fragment's onClick, which tells them
		// apart by id.
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		File directory = Environment.getExternalStorageDirectory();
		// The storage directory is only logged; the result depends solely on the external storage
		// state being MEDIA_MOUNTED.
		AppUtils.logDebug(directory.toString() + " ");
		return (state.equals(Environment.MEDIA_MOUNTED));
	}

	/**
	 * 刷新登录状态
	 */
	public void refreshLoginState() {

		if (MainApplication.userInfo == null) { // 尚未登录，显示箭头，点击跳转到登陆页面

			// The login-row listener is only attached here, on the logged-out path, and is never
			// removed. Once attached, later taps still open LoginActivity.
			loginLayout.setOnClickListener(this);

			setStatusColor(true, accountText);
			accountText.setText("用户登录");
			arrowImage.setVisibility(View.VISIBLE);

		} else {// 登陆，按情况显示用户号码

			String userAccount = MainApplication.userInfo
					.getPhone();

			setStatusColor(false, accountText);
			accountText.setText("账户：" + userAccount);
			arrowImage.setVisibility(View.INVISIBLE);

			// A null nickname shows a prompt text; an empty string is shown as it is.
			if(MainApplication.userInfo.getNick_name()!=null){
				nickNameText.setText(MainApplication.userInfo.getNick_name());
			}else{
				nickNameText.setText("改个昵称呗!");
			}
		}
	}

	public void reLogin(final Context context) {

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000 * 10);// 10秒钟缓存
		RequestParams params = new RequestParams();// 添加请求参数
		// 获取和设置登陆参数
		params.addBodyParameter("phone", MainApplication.phone);
		params.addBodyParameter("loginpassword",
				PasswordEncoder.encode(MainApplication.loginPassword));
		params.addBodyParameter("status", MainApplication.loginModeName);
		params.addBodyParameter("login_type", "1");
        // With no user signed in, a fixed session string is sent in place of the event session.
        // The same value also goes into the token, so both stay in step.
        String session_id = MainApplication.userInfo == null
                ? "LLWY"
                : MainApplication.userInfo.getEvent_session();
        params.addBodyParameter("session_id", session_id);
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
        StringBuilder sb = new StringBuilder();
		// The token input is phone, encoded password, login mode name, the literal 1, session_id
		// and time, in that order, mirroring the body parameters above.
		params.addBodyParameter("token", MiscUtils.makeToken(sb.append(MainApplication.phone)
                .append(PasswordEncoder.encode(MainApplication.loginPassword))
                .append(MainApplication.loginModeName)
                .append(1)
                .append(session_id)
                .append(time).toString()));
		httpUtils.send(HttpMethod.POST, "https://traffic.example:9090/AppServer/login/", params,
				new RequestCallBack<String>() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(ResponseInfo<String> response) {
						AppUtils.logDebug("exitOpertaion : " + response.result);
						JsonResults<UserInfo> result = JsonTools
								.convertFromJson(
										response.result,
										new TypeToken<JsonResults<UserInfo>>() {
										});
						// Any parseable response, whatever its status, clears the global login
						// state: userInfo becomes null, bank and account list are reset, and
						// loginState becomes 3. The user is then sent to LoginActivity and the
						// host activity is finished.
						if (result != null) {
							// 清除登录信息
							{
								MainApplication.userInfo = null;
								MainApplication.currentBank = new BankEntity();
								MainApplication.accountList = new ArrayList<>();
								MainApplication.loginState = 3;
								// 前往登陆界面
								Intent intent = new Intent(context,
										LoginActivity.class);
								startActivity(intent);
								getActivity().finish();
							}
						} else {
							Toast.makeText(appContext, getResources().getString(R.string.login_failed),
									Toast.LENGTH_SHORT).show();
						}
					}

					// A network failure leaves the current login state untouched and only shows a
					// toast.
					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Toast.makeText(context, getResources().getString(R.string.login_net_exception),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从相机返回的数据
		if (requestCode == 100) {
			// resultCode 0 is Activity.RESULT_CANCELED, so a cancelled capture is ignored. A
			// missing photo file also stops the flow before cropping.
			if (resultCode != 0) {
				// 检测拍摄资源是否正常
				if (cameraImageUri == null
						|| !new File(cameraImageUri.getPath()).exists()) {
					return;
				} else {
					cropImageUri = PhotoHelper.getInstance().createImageUri(appContext, imageDirectory);
					if (cropImageUri != null) {
						// The 300 passed here matches the request code handled by the branch
						// below, which also handles the album picker started with 300.
						PhotoHelper.getInstance().startCrop(this,cameraImageUri, 300, 1,cropImageUri);
					}
				}
			}
		}
		// 从剪裁完毕取回的头像图片
		if (requestCode == 300) {
			if (resultCode != 0) {// 确认返回并未取消
				// cropImageUri was set either by the album click or by the camera branch above;
				// its file path is checked before decoding.
				File cropFile = new File(cropImageUri.getPath());
				// 检测剪裁文件资源是否正常
				if (cropFile.exists()) {// 如果剪裁文件存在
					Bitmap head = null;
					head = decodeBitmapFromUri(head,cropImageUri);
					// The decoded crop is written back to the same URI through PhotoHelper with 60
					// as its last argument. The second decode then checks that the rewritten file
					// can still be read before uploading.
					PhotoHelper.getInstance().saveBitmap(head,cropImageUri,60);
					// 检查图片能否读取，然后上传图片到服务器
					if (decodeBitmapFromUri(head,cropImageUri) != null) {
						uploadHeadImage(cropFile);
					}
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// A single dispatcher for every clickable view in the fragment and its popups, chosen by
		// view id. Most cases log the action through MonitorUtil before acting.
		switch (v.getId()) {
		case R.id.head_image:// 头像按钮
			MonitorUtil.onAPIFunctionCalled("mysetting_head");
			// With no user, tapping the head image opens LoginActivity instead of the head-image
			// popup.
			if (MainApplication.userInfo == null) {
				intent = new Intent(appContext, LoginActivity.class);
				startActivity(intent);
			} else {
				headPopup = PopupManager.getInstance().createPopup(appContext,
						headDialogView, anchorLayout, Gravity.BOTTOM,
						1);
			}
			break;
		case R.id.main:// 登录按键
			intent = new Intent(appContext, LoginActivity.class);
			startActivity(intent);

			break;
		case R.id.nickname_item:// 设置昵称
			MonitorUtil.onAPIFunctionCalled("mysetting_set_name");
			// Only loginState 0 may edit the nickname; the current text is passed as the "name"
			// extra.
			if (MainApplication.loginState == 0) {
				intent = new Intent(appContext, SetNameActivity.class);
				intent.putExtra("name", nickNameText.getText().toString());
				startActivityForResult(intent, 308);
			} else {
				intent = new Intent(appContext, LoginActivity.class);
				startActivity(intent);
			}
			break;
		// Tapping the dialog's background closes the head popup, the same as the cancel button.
		case R.id.dialog_backgroud:
			PopupManager.getInstance().dismissPopup(headPopup);
			break;
		case R.id.dialog_camera_headimage:
			MonitorUtil.onAPIFunctionCalled("mysetting_headicon_from_camera");
			PopupManager.getInstance().dismissPopup(headPopup);
			// 打开系统相机来获取照片
			cameraImageUri = PhotoHelper.getInstance().createImageUri(appContext,imageDirectory);
			if (cameraImageUri != null) {
				PhotoHelper.getInstance().startCamera(this,cameraImageUri,100);
			}
			break;
		case R.id.dialog_album_headimage:
			MonitorUtil.onAPIFunctionCalled("mysetting_headicon_from_album");
			PopupManager.getInstance().dismissPopup(headPopup);
			// 打开手机相册选择图片
			cropImageUri = PhotoHelper.getInstance().createImageUri(appContext,imageDirectory);
			if (cropImageUri != null) {
				/** 这里使用Intent将图片的URI传递过去 */
				Intent i = new Intent(appContext,AlbumPickActivity.class);
				i.putExtra("saveZoomSdUri", cropImageUri);
				startActivityForResult(i, 300);
			}

			break;
		case R.id.dialog_cancle_headimage:
			MonitorUtil.onAPIFunctionCalled("mysetting_headicon_cancle");
			// 取消获取头像
			PopupManager.getInstance().dismissPopup(headPopup);
			break;
		case R.id.today_save_switch:
			MonitorUtil.onAPIFunctionCalled("mysetting_today_traffic");
			// The flag is flipped, stored and committed synchronously, then the switch and status
			// color are updated to match.
			saveTodayTraffic = !saveTodayTraffic;
			prefEditor.putBoolean("isSaveTodayTraffic", saveTodayTraffic);
			todayTrafficSwitch.setChecked(saveTodayTraffic);
			prefEditor.commit();
			refreshStatusTexts();
			break;
		case R.id.auto_trans_switch:
			MonitorUtil.onAPIFunctionCalled("mysetting_receive_traffic");
			// The auto-trans switch itself does not change state here. The current value is passed
			// to AlertFlowActivity as "changetext".
			intent = new Intent(appContext, AlertFlowActivity.class);
			intent.putExtra("changetext", autoTrans);
			startActivityForResult(intent, 10001);
			break;
		case R.id.start_password_switch:
			MonitorUtil.onAPIFunctionCalled("mysetting_start_password");
			startPassword = !startPassword;
			prefEditor.putBoolean("isStartPassword", startPassword);
			startPasswordSwitch.setChecked(startPassword);
			prefEditor.commit();
			refreshStatusTexts();
			break;
		case R.id.password_layout:// 密码修改
			MonitorUtil.onAPIFunctionCalled("mysetting_set_password");
			if (MainApplication.userInfo == null) {
				intent = new Intent(appContext, LoginActivity.class);
				startActivity(intent);
			} else {
				// 密码重设
				 if (MainApplication.loginState == 0) {
				 intent = new Intent(appContext, ChangePwdActivity.class);
				 // Launching through the activity delivers the result for code 50 to the host
				 // activity's onActivityResult rather than this fragment's.
				 getActivity().startActivityForResult(intent, 50);
				 } else {
				 intent = new Intent(appContext, LoginActivity.class);
				 startActivity(intent);
				 }
			}
			break;
		case R.id.hand_password_toggle:
            // A stored "0" switches to "1" and close_icon. Any other value, including none stored,
            // switches to "0" and open_icon.
            if("0".equals(SharedPrefsHelper.getInstance(getActivity()).getString("HandPasswordFlag"))){
                handPasswordToggle.setBackground(appContext.getResources().getDrawable(R.drawable.close_icon));
                SharedPrefsHelper.getInstance(getActivity()).putString("HandPasswordFlag", "1");
                Toast.makeText(getActivity(), "下次登录时将使用手势密码", Toast.LENGTH_SHORT).show();
            }else{
                handPasswordToggle.setBackground(appContext.getResources().getDrawable(R.drawable.open_icon));
                SharedPrefsHelper.getInstance(getActivity()).putString("HandPasswordFlag", "0");
                Toast.makeText(getActivity(), "下次登录时将使用用户密码", Toast.LENGTH_SHORT).show();
            }
            MonitorUtil.onAPIFunctionCalled("mysetting_hand_password_flag");
			break;
		case R.id.gesture_label:
			intent = new Intent(appContext, HandPDItemActivity.class);
			startActivity(intent);
			MonitorUtil.onAPIFunctionCalled("mysetting_set_hand_password");
			break;
		case R.id.my_device:// 我的设备：本机的手势密码
			intent = new Intent(appContext, HandPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.delete_gesture_password:
			// userType "1" opens DeleteValidationActivity and "0" opens
			// CreateGesturePasswordActivity with a "delete" extra. Other values launch nothing but
			// are still logged.
			if("1".equals(MainApplication.userType)){
				intent = new Intent(appContext,DeleteValidationActivity.class);
				startActivity(intent);
			}else if("0".equals(MainApplication.userType)){
				Intent intentGesture = new Intent(getActivity(),CreateGesturePasswordActivity.class);
				intentGesture.putExtra("delete", "10086");
				startActivity(intentGesture);
			}
			MonitorUtil.onAPIFunctionCalled("mysetting_hand_password_delete");
			break;
		case R.id.exit:
			MonitorUtil.onAPIFunctionCalled("mysetting_exit");
			showExitDialog(appContext);
			break;
		case R.id.update_version:// 检查版本更新
			MonitorUtil.onAPIFunctionCalled("mysetting_update_version");
			// Returning here skips checkVersionUpdate entirely when there is no network, with the
			// same effect as break.
			if (!AppUtils.isNetworkAvailable(getActivity())) {
				AppUtils.showToast("请打开网络之后再进行版本更新操作");
				return;
			}
			checkVersionUpdate();
			break;
		case R.id.update_button:// 更新
			// latestVersion is non-null here because the update dialog holding this button is only
			// built when showUpdateDialog found a newer version.
			if (isSdCardMounted()) {
				PopupManager.getInstance().dismissPopup(updatePopup);
				AppUtils.startDownload(getActivity(), latestVersion.getUrl());
				AppUtils.showToast("下载更新中...");
			} else {
				AppUtils.showToast("请重新安装您的SD卡");
			}
			break;
		case R.id.cancel_update:// 取消更新
			PopupManager.getInstance().dismissPopup(updatePopup);
			AppUtils.showToast("您取消了更新操作");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every later lifecycle step relies on this assignment, which runs before onCreateView.
		appContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater infalter, ViewGroup viewGroup,
			Bundle bundle) {
		rootView = infalter
				.inflate(R.layout.fragment_user, viewGroup, false);
		super.onCreate(bundle);

		initViews(rootView);
		// Registers this instance as MainApplication's current fragment each time its view is
		// created.
		MainApplication.currentFragment = this;
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The view updates need the layout from onCreateView. The visibility block below uses the
		// same views, so it also needs onCreateView to have run.
		if (rootView != null) {
			refreshLoginState();
			loadHeadImage(MainApplication.userInfo);

            // userType "1" makes the gesture row clickable with the normal selector background.
            // Any other value disables it and uses the inactive selector.
            if ("1".equals(MainApplication.userType)){
                handPasswordLabel.setText("删除手势密码");
                gestureLayout.setClickable(true);
                gestureLayout.setBackground(appContext.getResources().getDrawable(R.drawable.mysetting_selector));
            }else{
                handPasswordLabel.setText("添加手势密码");
                gestureLayout.setClickable(false);
                gestureLayout.setBackground(appContext.getResources().getDrawable(R.drawable.mysetting_selector_not));

            }
		}
		// The device and both gesture rows are shown only when an IMSI is known, a cached user
		// exists, and the current phone equals the cached user's phone. Every other case hides all
		// three.
		if(!TextUtils.isEmpty(MainApplication.imsi)){
			if(MainApplication.cachedUserInfo!=null){
				if(MainApplication.phone.equals(MainApplication.cachedUserInfo.getPhone())){
					deviceLayout.setVisibility(View.VISIBLE);
					gestureLayout.setVisibility(View.VISIBLE);
					deleteGestureLayout.setVisibility(View.VISIBLE);
				}else{
					deviceLayout.setVisibility(View.GONE);
					gestureLayout.setVisibility(View.GONE);
					deleteGestureLayout.setVisibility(View.GONE);
				}
			}else{
				deviceLayout.setVisibility(View.GONE);
				gestureLayout.setVisibility(View.GONE);
				deleteGestureLayout.setVisibility(View.GONE);
			}
		}else{
			deviceLayout.setVisibility(View.GONE);
			gestureLayout.setVisibility(View.GONE);
			deleteGestureLayout.setVisibility(View.GONE);
		}
	}

    protected void showUpdateDialog() {
		AppUtils.sendLoadingDialogBroadcast(getActivity());
		// Versions are compared by integer code. For example, a local code of 12 against a server
		// code of 13 opens the dialog, while 13 against 13 only shows the up-to-date toast.
		int localVersion = AppUtils.getVersionCode(getActivity());
		// 判断服务器是否有更新
		if (latestVersion == null) {
			AppUtils.showToast("无法获取最新信息,更新失败");
		} else if (localVersion >= latestVersion.getCode()) {
			AppUtils.showToast("您当前已经是最新版本");
		} else {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_updateversion, null);
			TextView updateTitleText = (TextView) view
					.findViewById(R.id.update_text);
			LinearLayout updateLinear = (LinearLayout) view
					.findViewById(R.id.update_linear);
			Button updateButton = (Button) view.findViewById(R.id.update_button);
			Button cancelUpdate = (Button) view.findViewById(R.id.cancel_update);

			if (!StringUtils.isEmpty(latestVersion.getName())) {
				updateTitleText.setText("流量无忧" + latestVersion.getName() + "新特征:");
			}
			String updateDescription = latestVersion.getDesc();

			if (StringUtils.isEmpty(updateDescription)) {
				TextView itemView = new TextView(getActivity());
				itemView.setText("● 暂无描述");
				itemView.setTextColor(getResources().getColor(R.color.dark_gray));
				itemView.setTextSize(14);
				itemView.setGravity(Gravity.CENTER_VERTICAL);
				updateLinear.addView(itemView);
			} else if (!updateDescription.contains("#")) {
				TextView itemView = new TextView(getActivity());
				itemView.setText("● " + updateDescription);
				itemView.setTextColor(getResources().getColor(R.color.dark_gray));
				itemView.setTextSize(14);
				itemView.setGravity(Gravity.CENTER_VERTICAL);
				updateLinear.addView(itemView);
			} else {
				String[] descriptionItems = updateDescription.split("#");
				for (int i = 0; i < descriptionItems.length; i++) {
					TextView itemView = new TextView(getActivity());
					itemView.setText("● " + descriptionItems[i]);
					itemView.setTextColor(getResources().getColor(R.color.dark_gray));
					itemView.setTextSize(16);
					itemView.setGravity(Gravity.CENTER_VERTICAL);
					itemView.setPadding(0, 5, 0, 5);
					updateLinear.addView(itemView);
				}
			}
			updatePopup = PopupManager.getInstance().createPopup(getActivity(),
					view, anchorLayout, Gravity.CENTER, 5);
			// Outside touches do not close the update popup, so it is dismissed only through the
			// two buttons, whose ids onClick handles.
			updatePopup.setOutsideTouchable(false);

			updateButton.setOnClickListener(this);
			cancelUpdate.setOnClickListener(this);
		}
	}

	// Flips autoTrans first and then asks the server for the matching value: true sends 0 and
	// false sends 1. On any failure, updateAutoTrans restores the previous flag.
	public void toggleAutoTrans() {
		autoTrans = !autoTrans;
		if (autoTrans) {
			updateAutoTrans(0);
		} else {
			updateAutoTrans(1);
		}
	}

}
