/*
 * Shows one of two panels, chosen by the "type" extra. "contact" shows the gift panel for the
 * serialized "ce2" contact. Any other value, including a missing one, shows the carry-over text
 * built by showTransferInfo. The give button forwards the same contact to SureToSendFlowActivity
 * and closes this screen.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.entities.ContactEntity2;
import com.sylezo.ljyh.setting.SureToSendFlowActivity;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

// 此Activity有两个功能，一是赠送好友流量时的界面，出现赠送流量的按钮，点击跳转赠送界面，
//		一是展示流量已结转的信息
public class ExitActivity extends BaseActivity {
	
	@ViewInject(R.id.contact_layout)private LinearLayout contactLayout;
	@ViewInject(R.id.out_card_result_layout)private LinearLayout resultLayout;
	@ViewInject(R.id.out_result)private TextView resultText;
	private ContactEntity2 contact;
	private int count = 0;
	private int position = 0;
	private int flag = 0;
	private String type = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_activity);
		// Must follow setContentView, since the injected views and the onclick handler are looked
		// up in the inflated layout.
		ViewUtils.inject(this);
		type = getIntent().getStringExtra("type");
		contact = (ContactEntity2) getIntent().getSerializableExtra("ce2");
		if("contact".equals(type)){
			contactLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		} else {
			showTransferInfo();
			contactLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}
		AppUtils.addActivity(this);
	}
	
	@OnClick({R.id.btn_give_flow,R.id.contact_layout,R.id.btn_cancel})
	public void onclick(View view){
		if(view != null){
			switch (view.getId()) {
			// Clicks on the contact panel are consumed with no action.
			case R.id.contact_layout:
				break;
			case R.id.btn_give_flow:
				Intent intent = new Intent();
				intent.setClass(ExitActivity.this, SureToSendFlowActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ce2", contact);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_cancel:
				finish();
				break;
			}
		}
	}
	
	// 在界面展示流量结转的信息
		private void showTransferInfo() {
			String info = null;
			// 首先判断是否获得赠送流量，否则展示结转信息
			if(MainApplication.userInfo != null && "Y".equals(MainApplication.userInfo.getRule_flag())){
				String presult = StringUtils.formatFlow(Integer.parseInt(MainApplication.userInfo.getValue()));
				info = "恭喜您，获得"+MainApplication.userInfo.getRule_name()+"赠送的流量"+presult+"，已存入您的银行！";
				resultText.setText(info);
				MainApplication.userInfo.setRule_flag("");
			} else if(MainApplication.userInfo != null && MainApplication.userInfo.getTrans_total() != null){
				String presult = StringUtils.formatFlow(Integer.parseInt(MainApplication.userInfo.getTrans_total()));
				info = "上月剩余"+presult+"流量已结转到银行";
				resultText.setText(info);
			} else {
				info = "无法获取结转信息";
				resultText.setText(info);
			}
		}
}
