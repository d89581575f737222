/*
 * Shows the first dialog after red packets arrive and decides where opening them leads. bindData
 * reads a serialized list from the "list" extra and sets the title from the first entry's
 * rob_flag. The open button uses that same rob_flag to go either to RecieveRedPaperDialog2Activity
 * for a single packet or to RedEnvelopeActivity for several.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.RedPacketEntil;
import com.sylezo.ljyh.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 收到红包之后弹出来的对话框
 * </pre>
 */
public class RecieveRedPaperDialogActivity extends BaseActivity {
	private TextView titleView = null;
	private TextView openButton = null;
	private ImageView closeButton = null;
	/**
	 * Set to an empty list in bindData and replaced by the extra only when the extra holds a
	 * non-empty list; only element 0 is ever read.
	 */
	List<RedPacketEntil.lucky_list> redPackets = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recieve_red_paper);
		AppUtils.addActivity(this);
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
		titleView = (TextView) findViewById(R.id.pager_kaixinquan_title_txt);
		openButton = (TextView) findViewById(R.id.pager_kaixinquan_open_txt);
		closeButton = (ImageView) findViewById(R.id.pager_kaixinquan_close_btn);
	}

	/**
	 * <pre>
	 * 装配数据到布局元素中去
	 * </pre>
	 */
	@SuppressWarnings("unchecked")
	private void bindData() {
		redPackets = new ArrayList<RedPacketEntil.lucky_list>();
		Bundle extras = getIntent().getExtras();
		// Three checks come before the cast: extras present, key present and list non-empty, so
		// redPackets.get(0) below never reads from an empty list.
		if (extras != null && extras.getSerializable("list") != null
				&& !((List<?>) extras.getSerializable("list")).isEmpty()) {
			redPackets = (ArrayList<RedPacketEntil.lucky_list>) extras
					.getSerializable("list");
			if (redPackets.get(0).getRob_flag() == 1) {
				titleView.setText("收到土豪的红包");
			} else if (redPackets.get(0).getRob_flag() > 1) {
				titleView.setText("收到土豪的" + redPackets.get(0).getRob_flag()
						+ "个红包");
			}
			if (redPackets == null) {
				Toast.makeText(this,
						this.getResources().getString(R.string.load_fail), Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(this,
					this.getResources().getString(R.string.load_fail), Toast.LENGTH_LONG)
					.show();
			// finish only schedules closing; onCreate still goes on to initListeners.
			finish();
		}
	}

	/**
	 * <pre>
	 * 初始化布局元素的事件监听
	 * </pre>
	 */
	private void initListeners() {
		openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.logDebug("收到红包数据长度：" + redPackets.size());
				// rob_flag 1 opens the single-packet dialog with tag "1" (lucky_list) and
				// dalogtype "dalogtype", which that dialog turns into "jiayi" for the details
				// screen.
				if (redPackets.get(0).getRob_flag() == 1) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("redPaper", redPackets.get(0));
					bundle.putString("dalogtype", "dalogtype");
					bundle.putString("tag", "1");
					intent.setClass(RecieveRedPaperDialogActivity.this,
							RecieveRedPaperDialog2Activity.class);
					intent.putExtras(bundle);
					// finish comes before startActivity, but the start still runs because finish
					// does not stop this method.
					finish();
					startActivity(intent);
				} else if (redPackets.get(0).getRob_flag() > 1) {
					Intent intent = new Intent();
					// A rob_flag above 1 opens the list screen with isForRecieveList set to
					// "true".
					intent.putExtra("isForRecieveList", "true");
					intent.setClass(RecieveRedPaperDialogActivity.this,
							RedEnvelopeActivity.class);
					finish();
					startActivity(intent);
				} else {
					// A rob_flag of 0 or below only shows a toast and keeps the dialog open.
					Toast.makeText(RecieveRedPaperDialogActivity.this,
							getResources().getString(R.string.load_fail), Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
