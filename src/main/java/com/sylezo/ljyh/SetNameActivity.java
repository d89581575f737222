package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.util.AppUtils;

/**
 * 设置昵称：修改当前用户的昵称并把新昵称返回给个人设置页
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
			nameInput.setSelection(name.length());
		}
		AppUtils.addActivity(this);
	}

	@OnClick({ R.id.back_button, R.id.save_button })
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.save_button:
				String name = nameInput.getText().toString().trim();
				if (name.length() == 0) {
					Toast.makeText(this, getResources().getString(R.string.SetNameActivity_t2), Toast.LENGTH_SHORT).show();
				}
				else if (name.length() > 10) {
					Toast.makeText(this, getResources().getString(R.string.SetNameActivity_t3), Toast.LENGTH_SHORT).show();
				}
				else {
					MainApplication.userInfo.setNick_name(name);
					Toast.makeText(this, getResources().getString(R.string.SetNameActivity_t4), Toast.LENGTH_SHORT).show();
					Intent data = new Intent();
					data.putExtra("name", name);
					setResult(RESULT_OK, data);
					finish();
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
