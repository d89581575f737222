/*
 * Builds the used-flow screen from MainApplication.accountList. initDate sums bdll accounts into
 * local figures and gnll accounts into domestic figures, and makes one detail row per account. It
 * makes one summary for each category with a non-zero amount and writes the remaining total. It
 * then inflates a collapsible section per summary, with a detail row per account. Each progress
 * bar is filled by its own background thread in small steps. onCreateView inflates the layout and
 * calls initDate once per created view.
 */
package com.sylezo.ljyh.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.entities.AvailableFlowDetailsEntity;
import com.sylezo.ljyh.entities.AvailableFlowEntity;

import java.util.ArrayList;
import java.util.List;

public class UsedFlowerFragment extends Fragment {

	private LinearLayout sectionContainer;
	private LinearLayout detailContainer;
	private TextView sectionTitle;
	private TextView sectionValue;
	private TextView sectionRemain;
	private TextView sectionNumber;

	private TextView totalUsedView;
	private TextView totalUsedUnitView;
 
	private TextView detailTitle;
	private TextView detailValue;
	private TextView detailRemain;
	private List<AvailableFlowEntity> flowEntries = new ArrayList<AvailableFlowEntity>();
	private List<AvailableFlowDetailsEntity> localDetails = new ArrayList<AvailableFlowDetailsEntity>();
	private List<AvailableFlowDetailsEntity>  domesticDetails= new ArrayList<AvailableFlowDetailsEntity>();
	/**
	 * Category sums filled by initDate with the available and useable amounts of bdll (local) and
	 * gnll (domestic) accounts.
	 */
	private int localAvailable = 0;
	private int localUsed = 0;
	private int domesticAvailable = 0;
	private int domesticUsed = 0;
	private int thirdAvailable = 0;
	private int thirdUsed = 0;
	private int fourthAvailable = 0;
	private int fourthUsed = 0;
	private int fifthAvailable = 0;
	private int fifthUsed = 0;
	private int sixthAvailable = 0;
	private int sixthUsed = 0;
	private int seventhAvailable = 0;
	private int seventhUsed = 0;

	/**
	 * Holds the last detail row's used amount; it is copied into a final local before each thread
	 * starts.
	 */
	int detailUsed = 0;
	
	private View sectionView;
	private View detailView;
	
	/**
	 * Clears the entry lists and the counters first, so a view rebuilt on the same instance
	 * shows each section and sum once.
	 */
	public void initDate(View v){
		localAvailable=localUsed=domesticAvailable=domesticUsed=0;
		flowEntries.clear();
		localDetails.clear();
		domesticDetails.clear();
		// A null account list leaves both categories empty, so no section is built and the total
		// is 0.
		if (MainApplication.accountList!=null)
		for (AccountEntity accountEntity:MainApplication.accountList){
			// Each bdll account adds to the local sums and gets its own detail row. Hutraffic
			// stores the remaining amount and Taf the used amount as decimal strings, which the
			// bar code parses back. Available 1000 and useable 300 give Hutraffic 700 and Taf 300,
			// a bar max of 1000 and a target of 300.
			if("bdll".equals(accountEntity.getType())){
				localAvailable=localAvailable+accountEntity.getAvailable();
				localUsed=localUsed+accountEntity.getUseable();
 				AvailableFlowDetailsEntity detailsEntity=new AvailableFlowDetailsEntity();
 				// An account named 账本 gets a fixed label instead of its own name; getName must not
 				// be null or equals throws.
 				if (accountEntity.getName().equals("账本")){
 					detailsEntity.setName("取出的流量"+"(已用流量");

				}else {
					detailsEntity.setName(accountEntity.getName()+"("+"已用流量");
				}
				detailsEntity.setName1(StringUtils.formatFlow(accountEntity.getUseable()));
				detailsEntity.setName2(StringUtils.formatFlow(accountEntity.getAvailable()-accountEntity.getUseable()) );
				detailsEntity.setHutraffic(accountEntity.getAvailable()-accountEntity.getUseable()+"");
				detailsEntity.setTaf(accountEntity.getUseable()+"");
				localDetails.add(detailsEntity);

			}else if("gnll".equals(accountEntity.getType())){
				domesticAvailable=domesticAvailable+accountEntity.getAvailable();
				domesticUsed=domesticUsed+accountEntity.getUseable();
				AvailableFlowDetailsEntity detailsEntity=new AvailableFlowDetailsEntity();
				if (accountEntity.getName().equals("账本")){
					detailsEntity.setName("取出的流量"+"(已用流量");
				}else {
					detailsEntity.setName(accountEntity.getName()+"("+"已用流量");
				}
				detailsEntity.setName1(StringUtils.formatFlow(accountEntity.getUseable()));
				detailsEntity.setName2(StringUtils.formatFlow(accountEntity.getAvailable()-accountEntity.getUseable()) );
				detailsEntity.setHutraffic(accountEntity.getAvailable()-accountEntity.getUseable()+"");
				detailsEntity.setTaf(accountEntity.getUseable()+"");
			    domesticDetails.add(detailsEntity);
			}
		}	 
		// The local summary carries the category sums in the same string form as a detail row,
		// plus Number as used/remaining, and holds localDetails as its row list.
		AvailableFlowEntity local=new AvailableFlowEntity();

 		local.setName("本地流量（已用流量");


		local.setName1(StringUtils.formatFlow(localUsed));
		local.setName2(StringUtils.formatFlow(localAvailable-localUsed));
		local.setNumber(StringUtils.formatFlow(localUsed)+"/"+StringUtils.formatFlow(localAvailable-localUsed));
		local.setHutraffic(localAvailable-localUsed+"");
		local.setTaf(localUsed+"");
		local.setList(localDetails);	
		
		AvailableFlowEntity domestic=new AvailableFlowEntity();

		domestic.setName("国内流量（已用流量");
		domestic.setName1(StringUtils.formatFlow(domesticUsed));
		domestic.setName2(StringUtils.formatFlow(domesticAvailable-domesticUsed));
		domestic.setNumber(StringUtils.formatFlow(domesticUsed)+"/"+StringUtils.formatFlow(domesticAvailable-domesticUsed));
		domestic.setHutraffic(domesticAvailable-domesticUsed+"");
		domestic.setTaf(domesticUsed+"");
		domestic.setList(domesticDetails);
		// A category with zero used and zero available gets no section, so an empty category
		// leaves no blank card.
		if (localUsed!=0||localAvailable!=0){
			flowEntries.add(local);
		}
		if (domesticUsed!=0||domesticAvailable!=0){
			flowEntries.add(domestic);
		}

		// The other counters stay 0 in this code, so total is the remaining amount. Local 1000
		// with 300 used and domestic 500 with 100 used give 1100.
		int total = localAvailable  + domesticAvailable  +thirdAvailable+fourthAvailable
				+fifthAvailable  +sixthAvailable  +seventhAvailable  -localUsed  -domesticUsed
				-thirdUsed-fourthUsed-fifthUsed-sixthUsed-seventhUsed	;

		totalUsedView = (TextView) v.findViewById(R.id.tv_total_used);
		totalUsedUnitView=(TextView) v.findViewById(R.id.tv_total_used_unit);
		totalUsedView.setText(StringUtils.formatFlowValue(total));
		// As in the bank screen, the last two characters of formatFlow serve as the unit, so its
		// result needs at least two characters.
		totalUsedUnitView.setText(StringUtils
				.formatFlow(total)
				.substring(
						StringUtils.formatFlow(total).length() - 2,
						StringUtils.formatFlow(total).length()));

		// Each summary becomes one inflated section, added to section_container and shown expanded
		// with the up icon and the collapse label.
		for (int i = 0; i < flowEntries.size(); i++) {
			sectionContainer = (LinearLayout) v
					.findViewById(R.id.section_container);
			sectionView = LayoutInflater.from(getActivity())
					.inflate(R.layout.dialog_hasdetail, null);
			toggleLabel=(TextView) sectionView.findViewById(R.id.toggle);
			toggleLabel.setText("收起详情");
			Drawable dw = getResources().getDrawable(R.drawable.up);
			dw.setBounds(0, 0,27, 27);
			toggleLabel.setCompoundDrawables(null, null, dw, null);
			sectionTitle = (TextView) sectionView
					.findViewById(R.id.section_title);
			sectionValue = (TextView) sectionView
					.findViewById(R.id.section_value);
			sectionRemain = (TextView) sectionView
					.findViewById(R.id.section_remain);
			sectionNumber = (TextView) sectionView
					.findViewById(R.id.section_number);
			final ProgressBar bar = (ProgressBar) sectionView
					.findViewById(R.id.progress);

			sectionTitle.setText(flowEntries.get(i).getName());
			sectionValue.setText(flowEntries.get(i).getName1());
			sectionRemain.setText(flowEntries.get(i).getName2());

			sectionNumber.setText(flowEntries.get(i).getNumber());
			int sectionUsed = Integer.parseInt(flowEntries.get(i).getTaf());
			// Max is used plus remaining, which equals the category's available sum.
			bar.setMax(sectionUsed
					+ Integer.parseInt(flowEntries.get(i).getHutraffic()));
			final int target = Integer.parseInt(flowEntries.get(i).getTaf());
			// Raises the bar from a background thread every 10 ms until it reaches the used
			// amount. A used amount of 0 never enters the loop. Used 120 gives 120 steps of 1;
			// used 5000 gives steps of 50. The last step can pass the target by less than one
			// step. A used amount above the available stops at the bar's max, the available.
			new Thread(new Runnable() {

				@Override
				public void run() {
					int limit = Math.min(target, bar.getMax());
					try {
						while (limit > bar.getProgress()) {
							// step of at least 1 so small values still reach the target
							int step = Math.max(1, target / 100);
							bar.setProgress(bar.getProgress() + step);
							Thread.sleep(10);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

			// Each account in the summary's list gets one detail row in that section's own
			// detail_container, each with its own bar thread.
			for (int k = 0; k < flowEntries.get(i).getList().size(); k++) {
				detailContainer = (LinearLayout) sectionView
						.findViewById(R.id.detail_container);
				detailView = LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_init_acc, null);
				detailTitle = (TextView) detailView
						.findViewById(R.id.section_title);
				detailValue = (TextView) detailView
						.findViewById(R.id.section_value);
				detailRemain = (TextView) detailView
						.findViewById(R.id.section_remain);
				final ProgressBar detailBar = (ProgressBar) detailView
						.findViewById(R.id.progress);
				detailTitle.setText(flowEntries.get(i).getList().get(k)
						.getName());
				detailValue.setText(flowEntries.get(i).getList().get(k)
						.getName1());
				detailRemain.setText(flowEntries.get(i).getList().get(k)
						.getName2());
				int rowUsed = Integer.parseInt(flowEntries.get(i).getList().get(k)
						.getTaf());

				detailBar.setMax(rowUsed
						+ Integer.parseInt(flowEntries.get(i).getList().get(k)
								.getHutraffic()));
				detailUsed = Integer.parseInt(flowEntries.get(i).getList()
						.get(k).getTaf());
				// The anonymous Runnable needs a final value; reading the detailUsed field inside
				// the thread would see the amount of whichever row was set last.
				final int used = detailUsed;

				new Thread(new Runnable() {

					@Override
					public void run() {
						int limit = Math.min(used, detailBar.getMax());
						try {
							while (limit > detailBar.getProgress()) {
								// Rises like the section bar but in steps of used/110: used 5500
								// gives steps of 50, and values under 110 step by 1.
								int step = Math.max(1, used / 110);
								detailBar.setProgress(detailBar.getProgress() + step);
								Thread.sleep(10);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
				detailContainer.addView(detailView);
			}

			// The listener works on the clicked section v, so each section collapses or expands
			// its own detail_container. The label and the arrow icon switch together with the
			// visibility.
			sectionView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (v.findViewById(R.id.detail_container)
							.getVisibility() == View.VISIBLE) {
						toggleLabel=(TextView) v.findViewById(R.id.toggle);
						toggleLabel.setText("查看详情");
						Drawable dw = getResources().getDrawable(R.drawable.dow);
						dw.setBounds(0, 0,27, 27);
						toggleLabel.setCompoundDrawables(null, null, dw, null);
						v.findViewById(R.id.detail_container).setVisibility(
								View.GONE);
					} else {
						toggleLabel=(TextView) v.findViewById(R.id.toggle);
						toggleLabel.setText("收起详情");
						Drawable dw = getResources().getDrawable(R.drawable.up);
						dw.setBounds(0, 0,27, 27);
						toggleLabel.setCompoundDrawables(null, null, dw, null);
						v.findViewById(R.id.detail_container).setVisibility(
								View.VISIBLE);
					}
				}
			});
			
			sectionContainer.addView(sectionView);
		}

	}
	/**
	 * Shared by all sections and reassigned from the clicked section right before each use.
	 */
	TextView toggleLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Each call inflates a fresh layout, so the sections from initDate go into an empty
		// container.
		View v = inflater.inflate(R.layout.fragment_used_flow, container, false);
	 
		super.onCreate(savedInstanceState);
 
		
		  // initDate looks up views inside v, so it must run after inflation.
		  initDate(v);
		return v;
	}

}
