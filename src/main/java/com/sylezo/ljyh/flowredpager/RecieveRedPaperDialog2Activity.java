/*
 * Shows a dialog for one received red packet and lets the user grab it with a signed POST. The
 * "tag" extra of the launching intent decides which entity is read from the "redPaper" extra. "0"
 * means a RedPaperEntity, and any other value means a RedPacketEntil.lucky_list. The same tag
 * later picks rushRedPaper or rushLuckyPaper, so bindData has to run before any click. Both grab
 * methods build the same form fields and token from MainApplication.userInfo. On a success status
 * they pass the packet on to RecieveRedPaperDetialsActivity and close, and status "206" sends the
 * user to LoginActivity.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.LoginActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.RedPacketEntil;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;

/**
 * <pre>
 * 收到土豪红包之后弹出来的对话框
 * </pre>
 */
public class RecieveRedPaperDialog2Activity extends BaseActivity {
	private TextView nameView = null;
	private ImageView picView = null;
	private TextView rushButton = null;
	private ImageView closeButton = null;
	/**
	 * Set only when tag is "0"; luckyPaper below is set otherwise, so bindData fills only one of
	 * the two.
	 */
	RedPaperEntity redPaper;
	RedPacketEntil.lucky_list luckyPaper = null;
	/**
	 * Copied from the "dalogtype" extra; when it equals "dalogtype", the details screen is given
	 * "jiayi" after a successful grab.
	 */
	String dialogType = "";
	/**
	 * Read from the "tag" extra in bindData and tested again on each click; tag.equals is called
	 * on it directly, so the launching intent has to carry this extra.
	 */
	String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recieve_red_paper_dialog);
		findViewById(R.id.rl_con)
				.setBackground(StringUtils.getDrawable(
						RecieveRedPaperDialog2Activity.this,
						R.drawable.pop_bj_imgmm));
		AppUtils.addActivity(this);
		// Views are looked up before bindData writes into them, and listeners come last because
		// they read the tag that bindData stored.
		initViews();
		bindData();
		initListeners();
	}

	/**
	 * <pre>
	 * 初始化布局元素
	 * </pre>
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.pager_duibo_name_txt);
		picView = (ImageView) findViewById(R.id.pager_duibo_pic_img);
		rushButton = (TextView) findViewById(R.id.pager_duibo_start_txt);
		closeButton = (ImageView) findViewById(R.id.pager_duibo_close_btn);
	}

	/**
	 * <pre>
	 * 装配数据到布局元素中去
	 * </pre>
	 */
	private void bindData() {
		Bundle extras = getIntent().getExtras();
		tag = getIntent().getStringExtra("tag");
		// Both branches read the same keys and differ only in the cast, so a sender that passes
		// the wrong entity type for its tag fails here with a ClassCastException.
		if (tag.equals("0")) {
			redPaper = (RedPaperEntity) extras.getSerializable("redPaper");
			nameView.setText(redPaper.getName());
			dialogType = extras.getString("dalogtype");
			// The entity's picture path is appended to a fixed server base, e.g. a path
			// "img/a.png" becomes base + "img/a.png"; Universal Image Loader loads it
			// asynchronously with the app-wide display options.
			ImageLoader.getInstance().displayImage(
					"https://flowserver.example:9090/FlowServer/" + redPaper.getPicUrl(),
					picView, MainApplication.displayOptions);
		} else {
			luckyPaper = (RedPacketEntil.lucky_list) extras
					.getSerializable("redPaper");
			dialogType = extras.getString("dalogtype");
			nameView.setText(luckyPaper.getName());
			ImageLoader.getInstance().displayImage(
					"https://flowserver.example:9090/FlowServer/" + luckyPaper.getPicUrl(),
					picView, MainApplication.displayOptions);
		}
	}

	/**
	 * <pre>
	 * 初始化布局元素的事件监听
	 * </pre>
	 */
	private void initListeners() {
		rushButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same tag test as in bindData, so the grab method always matches the entity that
				// was loaded.
				if (tag.equals("0")) {
					RecieveRedPaperDialog2Activity.this.rushRedPaper();
				} else {
					RecieveRedPaperDialog2Activity.this.rushLuckyPaper();
				}
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecieveRedPaperDialog2Activity.this.finish();
			}
		});
	}

	/**
	 * <pre>
	 * 抢红包（RedPacketEntil.lucky_list）
	 * </pre>
	 */
	final void rushLuckyPaper() {
		com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
		// Cache expiry for this xUtils client, in milliseconds, so 10 seconds here.
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		// Fixed value that is sent as lucky_pwd and also mixed into the token string twice.
		int luckyPwd = 1;
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("event_session",
				MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_type", "1");
		params.addBodyParameter("object_id",
				MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("msisdn", MainApplication.userInfo.getPhone());
		params.addBodyParameter("lucky_pwd", "" + luckyPwd);
		params.addBodyParameter("lucky_serial",
				luckyPaper.getId() + "");
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// Token input joins, with no separators, the session, luckyPwd, instance id, phone,
		// luckyPwd, packet id and timestamp; e.g. session "s", id "i", phone "p", packet 7 and
		// time "t" give "s1ip17t". The same time string is sent as "time", so the token and that
		// field agree.
		String pre_encrypt = new StringBuilder()
				.append(MainApplication.userInfo.getEvent_session())
				.append(luckyPwd)
				.append(MainApplication.userInfo.getPrd_inst_id())
				.append(MainApplication.userInfo.getPhone())
				.append(luckyPwd).append(luckyPaper.getId())
				.append(time).toString();
		// generate the token string
		String token = MiscUtils.makeToken(pre_encrypt);
		params.addBodyParameter("token", token);
		// send returns at once; the outcome is handled only in the callbacks below.
		httpUtils.send(HttpMethod.POST, "https://flowserver.example:9090/FlowServer/rush_red_paper/", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonResults<Object> results = JsonTools
								.convertFromJson(responseInfo.result,
										new TypeToken<JsonResults<Object>>() {
										});

						// The success test uses endsWith, so any status ending in "200" or "228"
						// counts as a grabbed packet.
						if ((results.getStatus().endsWith("200"))
								|| (results.getStatus()
										.endsWith("228"))) {
							// The launch intent gets redPaperId added and comes back as result
							// code 200 to any caller that started this dialog for a result.
							Intent i = getIntent();
							Bundle extras = i.getExtras();
							extras.putString("redPaperId",
									luckyPaper.getId() + "");
							i.putExtras(extras);
							setResult(200, i);

							Intent intent = new Intent();
							intent.setClass(
									RecieveRedPaperDialog2Activity.this,
									RecieveRedPaperDetialsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("redPaper", luckyPaper);
							// Tag "1" tells the details screen it received a lucky_list;
							// rushRedPaper sends "2" for a RedPaperEntity.
							bundle.putString("tag", "1");
							if ("dalogtype".equals(dialogType)) {
								bundle.putString("dalogtype", "jiayi");
							}
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						} else {
							// An exact match, unlike the endsWith tests above: only "206" itself
							// leads to login, and every other status shows the no-packet toast and
							// closes.
							if ("206".equals(results.getStatus())) {
								Intent intent2 = new Intent(
										RecieveRedPaperDialog2Activity.this,
										LoginActivity.class);
								startActivity(intent2);
								AppUtils.showToast(getResources().getString(
										R.string.login_expired));
								finish();
							} else {
								Toast.makeText(
										RecieveRedPaperDialog2Activity.this,
										getResources().getString(
												R.string.no_lucky_paper),
										Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure only shows a toast and leaves the dialog open, so the
						// button can be pressed again.
						Toast.makeText(RecieveRedPaperDialog2Activity.this,
								getResources().getString(R.string.grab_fail),
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * <pre>
	 * 抢红包（RedPaperEntity）
	 * </pre>
	 */
	final void rushRedPaper() {
		// Mirrors rushLuckyPaper field for field; only the packet source (redPaper) and the
		// details tag "2" differ, so a change to one method has to be made to both.
		com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000L);
		int luckyPwd = 1;
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("event_session",
				MainApplication.userInfo.getEvent_session());
		params.addBodyParameter("object_type", "1");
		params.addBodyParameter("object_id",
				MainApplication.userInfo.getPrd_inst_id());
		params.addBodyParameter("msisdn", MainApplication.userInfo.getPhone());
		params.addBodyParameter("lucky_pwd", "" + luckyPwd);
		params.addBodyParameter("lucky_serial", redPaper.getId() + "");
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		String pre_encrypt = new StringBuilder()
				.append(MainApplication.userInfo.getEvent_session())
				.append(luckyPwd)
				.append(MainApplication.userInfo.getPrd_inst_id())
				.append(MainApplication.userInfo.getPhone())
				.append(luckyPwd).append(redPaper.getId())
				.append(time).toString();
		// generate the token string
		String token = MiscUtils.makeToken(pre_encrypt);
		params.addBodyParameter("token", token);
		httpUtils.send(HttpMethod.POST, "https://flowserver.example:9090/FlowServer/rush_red_paper/", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						JsonResults<Object> results = JsonTools
								.convertFromJson(responseInfo.result,
										new TypeToken<JsonResults<Object>>() {
										});

						if ((results.getStatus().endsWith("200"))
								|| (results.getStatus()
										.endsWith("228"))) {
							Intent i = getIntent();
							Bundle extras = i.getExtras();
							extras.putString("redPaperId",
									redPaper.getId() + "");
							i.putExtras(extras);
							setResult(200, i);

							Intent intent = new Intent();
							intent.setClass(
									RecieveRedPaperDialog2Activity.this,
									RecieveRedPaperDetialsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("redPaper", redPaper);
							// Tag "2" marks a RedPaperEntity for the details screen.
							bundle.putString("tag", "2");
							if ("dalogtype".equals(dialogType)) {
								bundle.putString("dalogtype", "jiayi");
							}
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						} else {
							// As in rushLuckyPaper, only an exact "206" sends the user to login.
							if ("206".equals(results.getStatus())) {
								Intent intent2 = new Intent(
										RecieveRedPaperDialog2Activity.this,
										LoginActivity.class);
								startActivity(intent2);
								AppUtils.showToast(getResources().getString(
										R.string.login_expired));
								finish();
							} else {
								Toast.makeText(
										RecieveRedPaperDialog2Activity.this,
										getResources().getString(
												R.string.no_lucky_paper),
										Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Leaves the dialog open on failure, as in rushLuckyPaper.
						Toast.makeText(RecieveRedPaperDialog2Activity.this,
								getResources().getString(R.string.grab_fail),
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
