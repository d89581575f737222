/*
 * Shows the current bank's flow balances. It sums the entries of MainApplication.currentBank into
 * local (bd) and domestic (gn) totals and giftable parts, then writes those sums, the given and
 * giving amounts and the first entry's expiry date into the layout. onCreateView inflates the
 * layout and injects the annotated views. onResume zeroes the four sums, calls sumFlows and then
 * refreshViews, so the screen is rebuilt from shared application state each time the fragment
 * comes back to the front. The buttons log a monitor event and open other screens.
 */
package com.sylezo.ljyh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.BankExitActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.entities.AvailableFlowDetailsEntity;
import com.sylezo.ljyh.entities.AvailableFlowEntity;
import com.sylezo.ljyh.entities.FlowType;
import com.sylezo.ljyh.flowrecord.ActivityFlowRecord;
import com.sylezo.ljyh.getflow.GetAvailableFlow;
import com.sylezo.ljyh.setting.SendFlowActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BankFragment extends Fragment {
	private View rootView;
 
	/**
	 * Filled by ViewUtils.inject in onCreateView, so refreshViews, which writes the gift hints
	 * here, must not run before it.
	 */
	@ViewInject(R.id.bd_giftHint)
	private TextView bdGiftHint;

	@ViewInject(R.id.gn_giftHint)
	private TextView gnGiftHint;
	private TextView givingUnitView;
	private TextView givenUnitView;
	private TextView givingFlowView;
	private TextView givenFlowView;
	private TextView gnTotalUnitView;
	private TextView bdTotalUnitView;
	private TextView  gnTotalView;
	private TextView  bdTotalView;
	private TextView  expiryView;

	/**
	 * Running sums written by sumFlows and read by refreshViews; sumFlows only adds to them, so
	 * onResume must zero them first.
	 */
	private int bdPresentable = 0;
	private int gnPresentable = 0;
    private int bdTotal=0;
    private int gnTotal=0;
    private int spareCount = 0;
	private List<AvailableFlowEntity> flowEntities = new ArrayList<AvailableFlowEntity>();

	private List<AvailableFlowDetailsEntity> firstDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<AvailableFlowDetailsEntity> secondDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<AvailableFlowDetailsEntity> thirdDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<AvailableFlowDetailsEntity> fourthDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<AvailableFlowDetailsEntity> fifthDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<AvailableFlowDetailsEntity> sixthDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<AvailableFlowDetailsEntity> seventhDetails = new ArrayList<AvailableFlowDetailsEntity>();

	private List<View> detailViews = new ArrayList<View>();
	
	/**
	 * Parsed from the first bank entry's end time on each refresh; null shows the placeholder.
	 */
	private Date expiryDate; 
	private int tallyA = 0;

	private int tallyB = 0;

	private int tallyC = 0;

	private int tallyD = 0;

	private int tallyE = 0;

	private int tallyF = 0;

	private int tallyG = 0;

	private int tallyH = 0;

	private int tallyI = 0;

	private int tallyJ = 0;

	private int tallyK = 0;

	private int tallyL = 0;

	private int tallyM = 0;

	private int tallyN = 0;

	private String yearMonth ="";

	private String monthText ="";

	private int tallyQ = 0;

	private int tallyR = 0;

	private int tallyS = 0;

	private int tallyT = 0;

	private int tallyU = 0;

	private int tallyV = 0;

	private int tallyW = 0;

	private int tallyX = 0;

	private int tallyY = 0;

	private int tallyZ = 0;

	private int tallyAa = 0;

	private int tallyAb = 0;

	private int tallyAc = 0;

	private int tallyAd = 0;

	private int tallyAe = 0;

	private int tallyAf = 0;

	private int tallyAg = 0;

	private int tallyAh = 0;

	private int tallyAi = 0;

	private int tallyAj = 0;

	private int tallyAk = 0;

	private int tallyAl = 0;

	private int tallyAm = 0;

	private int tallyAn = 0;

	/**
	 * Adds each entry's flow number to bdTotal for types bdll and bdhmll, or to gnTotal for gnll
	 * and gnhmll. Other types, or a missing bank or list, add nothing. Entries with can_present 0
	 * also count as giftable. For example, bdll 100 with can_present 0 and bdhmll 50 with
	 * can_present 1 give bdTotal 150 and bdPresentable 100.
	 */
	public  void sumFlows(){
		if (MainApplication.currentBank!=null&&MainApplication.currentBank.getList()!=null){			
			for (FlowType flowType:MainApplication.currentBank.getList()){
				if ("bdll".equals(flowType.getType())
 						||"bdhmll".equals(flowType.getType())){
						bdTotal+=flowType.getFlow_number(); 
						if (flowType.getCan_present()==0)
						bdPresentable+=flowType.getFlow_number();
				}else if ("gnll".equals(flowType.getType())
						||"gnhmll".equals(flowType.getType())){
						gnTotal+=flowType.getFlow_number(); 
						if (flowType.getCan_present()==0)
						gnPresentable+=flowType.getFlow_number();
				}
			}
		}
		
	}
	/**
	 * Looks the text views up again on every call and fills them from currentBank and the sums.
	 * Each amount is split in two: formatFlowValue gives the number and the last two characters of
	 * formatFlow give the unit, so formatFlow must return at least two characters or substring
	 * throws.
	 */
	public void refreshViews(){
 
		givenFlowView=(TextView) rootView.findViewById(R.id.tv_given_bank_able_numbers);
		givenUnitView=(TextView) rootView.findViewById(R.id.tv_given_bank_able_unit);
		givingFlowView=(TextView) rootView.findViewById(R.id.tv_giving_bank_able_numbers);
		givingUnitView=(TextView) rootView.findViewById(R.id.tv_giving_bank_able_unit);
		// Given and giving are strings parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException. With no bank, both numbers show 0 and the unit views keep their
		// current text.
		if (!StringUtils.isEmpty(MainApplication.currentBank)) {
			givenUnitView.setText(StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiven()))
					.substring(StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiven())).length() - 2,
							StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiven())).length()));
			givingUnitView.setText(StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiving()))
					.substring(StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiving())).length() - 2,
							StringUtils.formatFlow(Integer.parseInt(MainApplication.currentBank.getGiving())).length()));
			givenFlowView.setText(StringUtils.formatFlowValue(Integer.parseInt(MainApplication.currentBank.getGiven())));
			givingFlowView.setText(StringUtils.formatFlowValue(Integer.parseInt(MainApplication.currentBank.getGiving())));
		}else {
			givenFlowView.setText("0");
			givingFlowView.setText("0");
		}
		bdTotalView=(TextView) rootView.findViewById(R.id.bd_total);
		bdTotalUnitView=(TextView) rootView.findViewById(R.id.bd_total_unit);
		gnTotalView=(TextView) rootView.findViewById(R.id.gn_total);
		gnTotalUnitView=(TextView) rootView.findViewById(R.id.gn_total_unit);
		
		bdTotalView.setText(StringUtils.formatFlowValue(bdTotal));
		bdTotalUnitView.setText(StringUtils.formatFlow(bdTotal)
				.substring(StringUtils.formatFlow(bdTotal).length() - 2,StringUtils.formatFlow(bdTotal).length()));
		gnTotalView.setText(StringUtils.formatFlowValue(gnTotal));
		gnTotalUnitView.setText(StringUtils.formatFlow(gnTotal)
				.substring(StringUtils.formatFlow(gnTotal).length() - 2,StringUtils.formatFlow(gnTotal).length()));
		// The hint reads as the giftable amount with its unit appended, split the same way as the
		// totals above.
		bdGiftHint.setText("可用于赠送" + StringUtils.formatFlowValue(bdPresentable)
				+ StringUtils.formatFlow(bdPresentable).substring(StringUtils.formatFlow(bdPresentable).length() - 2,
						StringUtils.formatFlow(bdPresentable).length()));
		gnGiftHint.setText("可用于赠送" + StringUtils.formatFlowValue(gnPresentable)
				+ StringUtils.formatFlow(gnPresentable).substring(StringUtils.formatFlow(gnPresentable).length() - 2,
						StringUtils.formatFlow(gnPresentable).length()));
		expiryView = (TextView) rootView.findViewById(R.id.expiry);

		// Reset first so that a date from an earlier refresh is not shown when the current entry
		// lacks one.
		expiryDate = null;
		// Only the first list entry's end time is used, and each guard keeps get(0) and parse from
		// failing on a missing list, an empty list, a null entry or an empty string.
		if (MainApplication.currentBank!=null
				&&MainApplication.currentBank.getList()!=null
				&&MainApplication.currentBank.getList().size()>0
				&&MainApplication.currentBank.getList().get(0)!=null
				&&!StringUtils.isEmpty(MainApplication.currentBank.getList().get(0).getEndTime())){
			// The time must be in yyyyMMdd form; on ParseException expiryDate stays null and the
			// placeholder below is used.
			try {
				expiryDate = new SimpleDateFormat("yyyyMMdd")
						.parse(MainApplication.currentBank.getList().get(0).getEndTime());
			} catch (ParseException e) {
				System.out.print("Exception: " + e.getMessage() + " ");
			}
		}

		if (expiryDate!=null){
			// Shown as yyyy-MM-dd; "---" appears when the first entry has no such date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			expiryView.setText("到期时间:"+sdf.format(expiryDate));
		}else {
			expiryView.setText("到期时间:---");
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_bank, container, false);
		super.onCreate(savedInstanceState);	
		ViewUtils.inject(this, rootView);

		if (!StringUtils.isEmpty(MainApplication.currentBank)&&!StringUtils.isEmpty(MainApplication.currentBank.getTime())){
			// getTime must hold at least six characters. yearMonth is its first six characters
			// with leading zeros stripped; monthText is characters four and five, so a month part
			// of 07 becomes 7 and 12 stays 12.
			yearMonth=MainApplication.currentBank.getTime().substring(0, 6).replaceAll("^(0+)", "");
			monthText=MainApplication.currentBank.getTime().substring(4, 6).replaceAll("^(0+)", "");

		}
     	return rootView;
	}

	@Override
	public void onResume() {
		
		super.onResume();
        // Without zeroing, every resume would add the bank entries onto the previous sums and
        // double the shown totals.
        bdTotal=0;
        gnTotal=0;
        bdPresentable=0;
        gnPresentable=0;
		sumFlows();
		refreshViews();
	}

	/**
	 * Each case records a MonitorUtil event name and then starts a screen; a null view does
	 * nothing.
	 */
	@OnClick({ R.id.bank_btn_getflow, 
		 R.id.bank_btn_sendflow, R.id.givenvalue_textView1,
		R.id.givingvalue_textView1	, R.id.bd_ExitImage, R.id.gn_ExitImage
	})
	public void onclick(View v) {
		Intent intent;
		if (v != null) {
			switch (v.getId()) {
			case R.id.bank_btn_getflow:

				MonitorUtil.onAPIFunctionCalled("TAKEOUTFLOW");
				intent = new Intent();
				intent.setClass(getActivity(), GetAvailableFlow.class);
				startActivity(intent);

				break;

			case R.id.bank_btn_sendflow:
				MonitorUtil.onAPIFunctionCalled("GATFLOW");
				intent = new Intent();
				intent.setClass(getActivity(),

						SendFlowActivity.class);
				getActivity().overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
				startActivity(intent);

				break;

			case R.id.givenvalue_textView1:
				MonitorUtil.onAPIFunctionCalled("RECEIVE_CUMULATIVE_TRAFFICE");
				intent = new Intent();
				 // The banktype extra tells ActivityFlowRecord which record to list: given here,
				 // and giving in the next case.
				 intent.putExtra("banktype", "given");
				intent.setClass(getActivity(), ActivityFlowRecord.class);

				startActivity(intent);

				break;
			case R.id.givingvalue_textView1:
				MonitorUtil.onAPIFunctionCalled("GET_CUMULATIVE_FLOW");
				intent = new Intent();
				intent.putExtra("banktype", "giving");
				intent.setClass(getActivity(), ActivityFlowRecord.class);

				startActivity(intent);

				break;
			// Both exit images open the same screen; the "type" extra names the flow type.
			case R.id.bd_ExitImage:
				MonitorUtil.onAPIFunctionCalled("USED_LOCAL_FLOW");
				intent = new Intent();
				intent.putExtra("type", "bdll");
				intent.setClass(getActivity(), BankExitActivity.class);
				startActivity(intent);
				break;
			case R.id.gn_ExitImage:
				MonitorUtil.onAPIFunctionCalled("USED_DOMESTIC_FLOW");
				intent = new Intent();
				intent.putExtra("type", "gnll");
				intent.setClass(getActivity(), BankExitActivity.class);
				startActivity(intent);
				break;
			 
			}
		}
	}

}
