/*
 * Edits the current user's nickname. onCreate shows the existing name from the "name" extra. Save
 * accepts 1 to 10 characters after trimming and calls saveName, which posts a signed request using
 * the phone and event session from MainApplication.userInfo. On status "200", the shared user's
 * nickname is updated, the new name is returned with RESULT_OK and the screen closes. Any other
 * reply, or a network failure, shows the same error toast and keeps the screen open.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;

/**
 * 设置昵称：把当前用户的新昵称提交给后台，成功后返回给个人设置页
 */
public class SetNameActivity extends BaseActivity {

	@ViewInject(R.id.title_text)
	private TextView	titleText;

	@ViewInject(R.id.name_input)
	private EditText	nameInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_name);
		ViewUtils.inject(this);
		titleText.setText(getResources().getString(R.string.SetNameActivity_t1));
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			nameInput.setText(name);
			// Moving the selection to name.length() puts the cursor after the last character, so
			// typing appends to the existing name.
			nameInput.setSelection(name.length());
		}
		AppUtils.addActivity(this);
	}

	/** 把新昵称提交给后台，成功后返回个人设置页 */
	private void saveName(final String name) {
		// Phone and session come from the shared MainApplication.userInfo, which must already be
		// set by a login or enrolment.
		String phone = MainApplication.userInfo.getPhone();
		String session = MainApplication.userInfo.getEvent_session();
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("event_session", session);
		params.addBodyParameter("nickname", name);
		String time = MiscUtils.getTimestamp();
		params.addBodyParameter("time", time);
		// The token input is phone + session + name + time, in body order. For example, session
		// "s1" and name "Tom" give the phone, then "s1Tom", then the timestamp.
		params.addBodyParameter("token", MiscUtils.makeToken(phone + session + name + time));
		// A fresh HttpUtils is used without configuring a cache expiry.
		new HttpUtils().send(HttpMethod.POST, "https://traffic.example:9090/AppServer/update_nickname/", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> response) {
						JsonResults<String> result = JsonTools.convertFromJson(response.result,
								new TypeToken<JsonResults<String>>() {
								});
						if (result != null && "200".equals(result.getStatus())) {
							// The shared user's nickname changes only after the server confirms
							// with "200".
							MainApplication.userInfo.setNick_name(name);
							Toast.makeText(SetNameActivity.this, getResources().getString(R.string.SetNameActivity_t4), Toast.LENGTH_SHORT).show();
							Intent data = new Intent();
							data.putExtra("name", name);
							// The caller receives the new name under "name", the same key this
							// screen reads its starting value from.
							setResult(RESULT_OK, data);
							finish();
						}
						else {
							Toast.makeText(SetNameActivity.this, getResources().getString(R.string.SetNameActivity_t5), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(SetNameActivity.this, getResources().getString(R.string.SetNameActivity_t5), Toast.LENGTH_SHORT).show();
					}
				});
	}

	@OnClick({ R.id.back_button, R.id.save_button })
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.save_button:
				String name = nameInput.getText().toString().trim();
				// Length counts characters of the trimmed text: "  Tom " becomes "Tom" (3,
				// accepted), while an 11-character name is rejected.
				if (name.length() == 0) {
					Toast.makeText(this, getResources().getString(R.string.SetNameActivity_t2), Toast.LENGTH_SHORT).show();
				}
				else if (name.length() > 10) {
					Toast.makeText(this, getResources().getString(R.string.SetNameActivity_t3), Toast.LENGTH_SHORT).show();
				}
				else {
					saveName(name);
				}
				break;
			case R.id.back_button:
				finish();
				break;
			default:
				break;
		}
	}
}
