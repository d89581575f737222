/*
 * Screen for claiming available flow from the shared MainApplication.currentBank list. onCreate
 * sets the layout; initViews then binds the clicks, builds the type popup, selects the first type
 * and shows its total through flow(). Picking a type in the popup updates mtype's text and tag and
 * recomputes tempall. button88 fills the amount box with the whole total in MB, and button99 runs
 * startSubmit, which checks the amount and starts GetAvailableFlowSubmit with request 10000. A
 * 10001 result recounts the total.
 */
package com.sylezo.ljyh.getflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.adapter.FlowTypeAdapter;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.setting.PopupManager;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

import java.util.ArrayList;

//在线申领可用流量
public class GetAvailableFlow extends BaseActivity implements OnClickListener {

	RelativeLayout mgetflowtypes;
	TextView mflows;
	TextView mtype;
	EditText mnumbers;
	Button mtopflow, mmakesure, mback, mflow_type;
	
	/**
	 * Set each time the popup is opened in onClick, and dismissed by the list's item handler after
	 * a pick.
	 */
	PopupWindow popupWindow6;
	
	private View popview6;
	
	// 申领流量数
	private int number;
	
	/**
	 * Backs the popup list, so a clicked position indexes the same entry here.
	 */
	ArrayList<FlowType> data;
	private FlowTypeAdapter adapter;
	
	/**
	 * Total of the selected type as returned by flow(). It is sent as "out" when the requested
	 * amount equals the whole shown total.
	 */
	int tempall=0;
	
	
	//统计总流量
	final int flow(String alltypes){
		// Sums getFlow_number over currentBank entries whose code matches the given label, writing
		// each running sum into mflows and returning the last. For example, the bdll label with
		// entries bdll 300, gnll 50 and bdll 200 gives 500. If nothing matches, it returns 0 and
		// leaves mflows unchanged.
		int temp=0;
		if(MainApplication.currentBank!=null){
			if (MainApplication.currentBank.getList()!=null 
					&& MainApplication.currentBank.getList().size()>0) {	
				
				//本地
   			int bdll = 0;
   				
   			//黑莓本地
   			int bdhmll=0;
   				
   			//语音 
   			int yy = 0;
   			
   			//短信
   			int dx = 0;
   				
   			//国际
   			int gj = 0;
   			
   			//国内
   			int gn = 0;
   				
   			//国内（含黑莓）
   			int gnhmll=0;
				// A branch needs both the entry's code and the label to match. Labels are paired
				// with codes here and in setFlowTexts, so a label changed in only one place makes
				// that type count as 0.
				for (FlowType flowtype1 : MainApplication.currentBank.getList()) {
					String types = flowtype1.getType();
					if("bdll".equals(types)&&"\u672c\u5730\u6d41\u91cf".equals(alltypes)){
						bdll+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(bdll));
						
						temp=bdll;
					}else if("gnll".equals(types)&&"\u56fd\u5185\u6d41\u91cf".equals(alltypes)){
						gn+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(gn));

						temp=gn;
					}
					else if("gjll".equals(types)&&"\u56fd\u9645\u6d41\u91cf".equals(alltypes)){
						gj+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(gj));

						temp=gj;
					}else if("gnhmll".equals(types)&&"\u56fd\u5185(\u542b\u9ed1\u8393)".equals(alltypes)){
						gnhmll+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(gnhmll));

						temp=gnhmll;
					}else if("dx".equals(types)&&"\u77ed\u4fe1".equals(alltypes)){
						dx+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(dx));

						temp=dx;
					}else if("yy".equals(types)&&"\u8bed\u97f3".equals(alltypes)){
						yy+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(yy));

						temp=yy;
					}else if("bdhmll".equals(types)&&"\u672c\u5730\uff08\u9ed1\u8393\uff09".equals(alltypes)){
						bdhmll+=flowtype1.getFlow_number();
						mflows.setText(StringUtils.formatFlow(bdhmll));

						temp=bdhmll;
					}
				}
			}else {
				mflows.setText("0");
			}
		}else {
			mflows.setText("0");
		}
		
		return temp;
	}
	
	
	// 初始化操作
	private void initViews() {
		mgetflowtypes = (RelativeLayout) findViewById(R.id.relativelayout10);
		mflows = (TextView) findViewById(R.id.textview66);
		mtype = (TextView) findViewById(R.id.textview55);
		mnumbers = (EditText) findViewById(R.id.edittext11);
		mtopflow = (Button) findViewById(R.id.button88);
		mmakesure = (Button) findViewById(R.id.button99);
		mback = (Button) findViewById(R.id.button13);
		mflow_type = (Button) findViewById(R.id.button66);

		// bindListeners must come first: setFlowTexts may replace mmakesure's listener with an
		// error toast, and binding afterwards would undo that.
		bindListeners();
		setFlowTexts();
	}

	// 绑定监听
	private void bindListeners() {
		mflow_type.setOnClickListener(this);
		mtopflow.setOnClickListener(this);
		mmakesure.setOnClickListener(this);
		mback.setOnClickListener(this);
		mgetflowtypes.setOnClickListener(this);
		if(MainApplication.currentBank==null){
			mmakesure.setBackgroundResource(R.drawable.forbidden);
		}
		else {
			if(MainApplication.currentBank.getList()==null
					|| MainApplication.currentBank.getList().size()<=0){
				mmakesure.setBackgroundResource(R.drawable.forbidden);
			}else {
				mmakesure.setBackgroundResource(R.drawable.btnbg_selector);
			}
  		}
	}

	// 设置娄量类型
	private void setFlowTexts() {
		LayoutInflater layoutInflater = LayoutInflater
				.from(GetAvailableFlow.this);
		// The popup content is inflated and its list built only here, so onActivityResult does not
		// refresh the list entries.
		popview6 = layoutInflater
				.inflate(R.layout.getavailableflow, null);

		ListView listview7 = (ListView) popview6.findViewById(R.id.listview7);
		data=new ArrayList<FlowType>();
		
		if(MainApplication.currentBank!=null){
			if (MainApplication.currentBank.getList()!=null 
					&& MainApplication.currentBank.getList().size()>0) {	
				// One flag per code keeps only the first entry of each code, in currentBank order;
				// for example, gnll, bdll, gnll gives [gnll, bdll].
				boolean flowbdll=true;
  				//bdhmll本地（黑莓）,bdll本地,dx短信,gj国际,gn国内,gnhmll国内（含黑莓）,yy语音
  				boolean flowbdhmll=true;
  				boolean flowyy=true;
  				boolean flowdx=true;
  				boolean flowgnhmll=true;
  				boolean flowgj=true;
  				boolean flowgn=true;
  			
   				for (FlowType flowtype1 : MainApplication.currentBank.getList()) {
					String types = flowtype1.getType();
					
					if(flowbdll){
						if("bdll".equals(types)){
		   					data.add(flowtype1);
		   					flowbdll=false;
   						}
					}
					if(flowgn){
						if("gnll".equals(types)){
		   					data.add(flowtype1);
		   					flowgn=false;
						}
					}
					if(flowgj){
						if("gjll".equals(types)){
		   					data.add(flowtype1);
		   					flowgj=false;
						}
					}
					if(flowgnhmll){
						if("gnhmll".equals(types)){
		   					data.add(flowtype1);
		   					flowgnhmll=false;
						}
					}
					if(flowdx){
						if("dx".equals(types)){
		   					data.add(flowtype1);
		   					flowdx=false;
						}
					}
					if(flowyy){
						if("yy".equals(types)){
		   					data.add(flowtype1);
		   					flowyy=false;
						}
					}
					if(flowbdhmll){
						if("bdhmll".equals(types)){
		   					data.add(flowtype1);
		   					flowbdhmll=false;
						}
					}
				}
			}	
		}else {
			// With no bank, one placeholder of amount 0 is listed. Its type matches no code, so
			// the default selection below takes the error branch.
			FlowType flowtype = new FlowType();
			flowtype.setType("\u7a7a");
			flowtype.setFlow_number(0);
			data.add(flowtype);
		}
		if(data.size()>0){
			//默认选择第一个
			if("bdll".equals(data.get(0).getType())){
				mtype.setText("\u672c\u5730\u6d41\u91cf");//第一个
				mtype.setTag("bdll");
				
				tempall=flow(mtype.getText().toString());
			}else if("gnll".equals(data.get(0).getType())){
				mtype.setText("\u56fd\u5185\u6d41\u91cf");
				mtype.setTag("gnll");
				tempall=flow(mtype.getText().toString());
			}else if("gjll".equals(data.get(0).getType())){
				mtype.setText("\u56fd\u9645\u6d41\u91cf");
				mtype.setTag("gjll");
				tempall=flow(mtype.getText().toString());
			}else if("gnhmll".equals(data.get(0).getType())){
				mtype.setText("\u56fd\u5185(\u542b\u9ed1\u8393)");
				mtype.setTag("gnhmll");
				tempall=flow(mtype.getText().toString());
			}else if("dx".equals(data.get(0).getType())){
				mtype.setText("\u77ed\u4fe1");
				mtype.setTag("dx");
				tempall=flow(mtype.getText().toString());
			}else if("yy".equals(data.get(0).getType())){
				mtype.setText("\u8bed\u97f3");
				mtype.setTag("yy");
				tempall=flow(mtype.getText().toString());
			}else if("bdhmll".equals(data.get(0).getType())){
				mtype.setText("\u672c\u5730\uff08\u9ed1\u8393\uff09");
				mtype.setTag("bdhmll");
				tempall=flow(mtype.getText().toString());
			}else{
				// Reached only by the placeholder: the confirm button then shows ERROR_TYPE
				// instead of reaching onClick.
				mmakesure.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(GetAvailableFlow.this, getResources().getString(R.string.ERROR_TYPE),
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			 	
			
		}
		
		// The item handler reads each row's item_title back as the label, so those titles must
		// equal the labels flow() compares.
		adapter = new FlowTypeAdapter(data, this);
		listview7.setAdapter(adapter);
		listview7.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String alltypes=((TextView)arg1.findViewById(R.id.item_title)).getText().toString();
				mtype.setText(alltypes);
				mtype.setTag(data.get(arg2).getType());
				tempall=flow(alltypes);
				PopupManager.getInstance().dismissPopup(popupWindow6);
				
			}
		});
	}


	// 判断申请10M以上流量的办法
	private void startSubmit() {
		// 判断流量是否够
		if ("".equals(mnumbers.getText().toString())) {//空
			//使用默认提醒的流量
			number = Integer.parseInt(mnumbers.getHint().toString());
		} else {//非空
			// The amount in MB comes from the box, or from its hint when the box is empty.
			// Integer.parseInt throws NumberFormatException on non-integer text, and nothing here
			// catches it.
			number = Integer.parseInt(mnumbers.getText().toString());
			
		}
	
		
		//拿到服务器返回的流量
		int all=0;
		
		//当前的流量单位
		String danwei="";
		
		//拿到服务器返回的流量单位
		all=Integer.parseInt(StringUtils.toIntegerString((mflows.getText().toString().substring(0,
				mflows.getText().toString().length() - 2))));
		// The shown total splits into a number and a two-character unit, so "512MB" gives all 512
		// and danwei "MB"; text shorter than two characters makes substring throw.
		danwei = mflows.getText()
				.toString()
				.substring(mflows.getText().toString().length() - 2,
						mflows.getText().toString().length());
						
		// Brings all to MB for the comparison: KB is divided by 1024 with truncation and written
		// into the box, and GB is multiplied by 1024, so "2GB" gives 2048.
		if("KB".equals(danwei)){
			all=all/1024;
			mnumbers.setText(all+"");
		}else if ("MB".equals(danwei)) {

		} else if ("GB".equals(danwei)) {
			all=all*1024;
		}
		
		
		// Valid amounts run from 10 to all inclusive; with all at 512, 5 gets FLOW_NOT_NEGATIVE,
		// 600 gets FLOW_NOT_ENOUGH and 100 proceeds.
		if (number < 10 || number > all) {
			if(number>all){
				Toast.makeText(this, getResources().getString(R.string.FLOW_NOT_ENOUGH),
						Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, getResources().getString(R.string.FLOW_NOT_NEGATIVE)+all+danwei,
						Toast.LENGTH_SHORT).show();
				
				AppUtils.logDebug("all:"+all+"danwei:"+danwei);
			}
		} else {
			Intent intent = new Intent(GetAvailableFlow.this,
					GetAvailableFlowSubmit.class);
			if("".equals(mtype.getText().toString())){
				intent.putExtra("flow_Type", "bdll");//默认类型本地
			}else{
				intent.putExtra("flow_Type", mtype.getTag().toString());
			}
			
			// 设定信息走向
			if(number==all){//输入的流量和所有流量的情况
				intent.putExtra("out", tempall);
			}else{
				intent.putExtra("out", number * 1024);//转KB
			}
			intent.putExtra("tag1", "1");
			startActivityForResult(intent, 10000);
		}
	}

	
	//申领成功后更新有关的显示数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request or result codes leave the shown total and tempall as they were.
		if(requestCode==10000&&resultCode==10001){
			// 提交界面已从 MainApplication.currentBank 扣除，重新统计
			tempall=flow(mtype.getText().toString());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// button66 and relativelayout10 open the same popup under mgetflowtypes at its width.
		// Without type entries they only show ERROR_NO_TYPE.
		case R.id.button66:
			if(MainApplication.currentBank!=null){
				if (MainApplication.currentBank.getList()!=null 
						&& MainApplication.currentBank.getList().size()>0) {	
					popupWindow6 = PopupManager.getInstance().createPopupWithContent(
							this, popview6, mgetflowtypes,
							mgetflowtypes.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT,
							0);
				}else {
					Toast.makeText(this, getResources().getString(R.string.ERROR_NO_TYPE),
							Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(this, getResources().getString(R.string.ERROR_NO_TYPE),
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.relativelayout10:
			if(MainApplication.currentBank!=null){
				if (MainApplication.currentBank.getList()!=null 
						&& MainApplication.currentBank.getList().size()>0) {
					popupWindow6 = PopupManager.getInstance().createPopupWithContent(
							this, popview6, mgetflowtypes,
							mgetflowtypes.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT,
							0);
				}else {
					Toast.makeText(this, getResources().getString(R.string.ERROR_NO_TYPE),
							Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(this, getResources().getString(R.string.ERROR_NO_TYPE),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.button88:
			String danwei_number="";
			String allnumber="";
			// A total of two characters or fewer leaves the unit empty, so the box is not changed.
			// Otherwise "3GB" puts 3072 in the box and "800KB" puts 0.
			if(mflows.getText().toString().length()>2){
				danwei_number = mflows.getText()
						.toString()
						.substring(mflows.getText().toString().length() - 2,
								mflows.getText().toString().length());
				allnumber=StringUtils.toIntegerString(mflows.getText().toString()
						.substring(0,
								mflows.getText().toString().length() - 2));
			}
			
			if("KB".equals(danwei_number)){
				int temp_kb=Integer.parseInt(allnumber)/1024;
				
				mnumbers.setText(temp_kb+"");
			}else if ("MB".equals(danwei_number)) {
				mnumbers.setText(allnumber);
			} else if ("GB".equals(danwei_number)) {
				int temp_gb=Integer.parseInt(allnumber)*1024;
				mnumbers.setText(temp_gb+"");
			}
			break;
		case R.id.button99:
			// Submits only when the list has entries; otherwise the tap does nothing, which
			// matches the forbidden background set in bindListeners.
			if(MainApplication.currentBank!=null){
				if (MainApplication.currentBank.getList()!=null 
						&& MainApplication.currentBank.getList().size()>0) {
					startSubmit();
				}
			}
			
			break;

		case R.id.button13:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls read from it.
		setContentView(R.layout.getavailableflowmain);
		AppUtils.addActivity(this);
		initViews();
	}

}
