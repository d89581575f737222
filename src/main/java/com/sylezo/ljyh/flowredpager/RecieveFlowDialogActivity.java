/*
 * Shows a dialog-style screen for flow received from another user and routes to the matching
 * received-flow screen. onCreate runs initViews, then loadData, then setListeners. That order is
 * needed because loadData writes to titleView and setListeners uses both buttons. loadData reads a
 * serialized list of balance_list entries from the "list_tel" extra. Confirm opens the detail
 * screen for a single entry or the list screen for several, but only when the first entry's flow
 * change is positive; otherwise it shows an error toast.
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
import com.sylezo.ljyh.entities.ReceivedTrafficEntity;
import com.sylezo.ljyh.entities.RedPacketEntil;
import com.sylezo.ljyh.setting.ReceivedTrafficActivity;
import com.sylezo.ljyh.setting.ReceiverTrafficDescriptionActivity;
import com.sylezo.ljyh.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RecieveFlowDialogActivity extends BaseActivity {
	private TextView titleView = null;
	private TextView confirmButton = null;
	private ImageView closeButton = null;
	List<RedPacketEntil.balance_list> packetList;		//流量包列表;

	private void loadData() {
		// The empty list is replaced whenever a bundle exists, so packetList can end up null; the
		// confirm check covers both the null and the empty case.
		packetList = new ArrayList<RedPacketEntil.balance_list>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Unchecked cast; an extra of another Serializable type fails with ClassCastException
			// here.
			packetList = (List<RedPacketEntil.balance_list>) bundle
					.getSerializable("list_tel");
			titleView.setText("收到土豪的流量");
			
			if(packetList==null)
			{
				Toast.makeText(this, getResources().getString(R.string.alert_phone_format_erro_info), Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(this, getResources().getString(R.string.alert_phone_format_erro_info), Toast.LENGTH_LONG).show();
		}

	}

	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.title_info);
		confirmButton = (TextView) this.findViewById(R.id.confirm);
		closeButton = (ImageView) this.findViewById(R.id.close_button);

	}

	public void setListeners() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first entry is checked. For example, two entries whose first
				// flow_change is 0 show the toast even if the second is positive.
				if(packetList != null && !packetList.isEmpty() && packetList.get(0).getFlow_change()>0){
					Intent intent = new Intent();
					if (packetList.size() == 1) {
						ReceivedTrafficEntity receivedTrafficEntity = new ReceivedTrafficEntity();
						receivedTrafficEntity.setContent("");
						receivedTrafficEntity.setFlowNumber(packetList.get(0).getChg_balance());
						// pool_object goes through Integer.valueOf before AppUtils.getFlowTypeCode
						// maps it to the flow type.
						receivedTrafficEntity.setFlowType(AppUtils.getFlowTypeCode(Integer.valueOf(packetList.get(0).getPool_object())));
						receivedTrafficEntity.setGiverHead(packetList.get(0).getHead_image());
						receivedTrafficEntity.setGiverName(packetList.get(0).getUser_name());
						receivedTrafficEntity.setPoolResource(0);
						intent.setClass(RecieveFlowDialogActivity.this, ReceiverTrafficDescriptionActivity.class);
						intent.putExtra("entity", receivedTrafficEntity);
					} else {
						// The list screen gets no extras from here; the entries are not passed on.
						intent.setClass(RecieveFlowDialogActivity.this,ReceivedTrafficActivity.class);
					}
					startActivity(intent);
					// Finishing after the start keeps this dialog off the back stack.
					finish();
				}else{
					Toast.makeText(RecieveFlowDialogActivity.this, getResources().getString(R.string.alert_phone_format_erro_info), Toast.LENGTH_LONG).show();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpacket_dialog);
		AppUtils.addActivity(this);
		initViews();
		loadData();
		setListeners();
	}

}
