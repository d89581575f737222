/*
 * Builds a data-usage query screen with two tabs: one tab shows a local panel, and the other shows
 * a main panel where start and end months are picked and usage rows can be expanded. On the main
 * panel, a query button swaps it for a result panel, whose return button swaps back. onCreate
 * loads the layout and caches the three panels and two tab buttons, then calls initTrafficSection
 * and initUsageSection, and each adds a local and a national expandable row to its own list
 * container. All row titles and figures are fixed strings, and each row's detail container and
 * label are read and written only by that row's click listener. A separate button opens
 * RecieveRedPaperDialogActivity.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylezo.ljyh.flowredpager.RecieveRedPaperDialogActivity;
import com.sylezo.ljyh.util.AppUtils;

/** 流量信息查询*/
public class QueryPackageActivity extends BaseActivity {
    /**
     * tabLocal and tabNational work as a two-way switch: each tab's listener recolours both
     * buttons and changes which of the panels below is visible.
     */
    Button tabLocal=null;
    Button tabNational = null;
    /**
     * resultPanel, mainPanel and localPanel are the three views toggled by the tabs and by the
     * query and return buttons; onCreate assigns them before any click listener can run.
     */
    FrameLayout resultPanel = null;
    private LinearLayout usageContainer = null;
    LinearLayout mainPanel = null;
    private Spinner startMonthSpinner = null;
    private Spinner endMonthSpinner = null;
    private ImageView returnButton = null;
    private Button queryButton = null;
    private Button redPaperButton = null;
    
    /**
     * Detail containers for the usage rows; their visibility is the only record of whether a row
     * is expanded, so the click listeners read it to decide which way to toggle.
     */
    LinearLayout localUsageDetail =null;
    LinearLayout nationalUsageDetail =null;
    
    View localUsageRow = null;
    private TextView localUsageTitle = null;
    
    View nationalUsageRow = null;
    private TextView nationalUsageTitle = null;
    
    private View localUsageDetailItem = null;
    private View nationalUsageDetailItem = null;
    
    /**
     * Reassigned on every click of the matching row by looking up usageToggleLabel inside that
     * row, so these fields carry nothing from one click to the next.
     */
    TextView localUsageToggleLabel = null;
    TextView nationalUsageToggleLabel = null;
    
    FrameLayout localPanel =null;
    /**
     * The traffic rows are built the same way as the usage rows but are added to the trafficList
     * container instead of usageList.
     */
    private LinearLayout trafficContainer = null;
    
    LinearLayout localTrafficDetail =null;
    LinearLayout nationalTrafficDetail =null;
    
    View localTrafficRow = null;
    private TextView localTrafficTitle = null;
    
    View nationalTrafficRow = null;
    private TextView nationalTrafficTitle = null;
    
    private View localTrafficDetailItem = null;
    private View nationalTrafficDetailItem = null;
    
    TextView localTrafficToggleLabel = null;
    TextView nationalTrafficToggleLabel = null;
    /*
     * 本地流量、国内流量
     * */
    private void initTrafficSection(){
        // Each row is inflated from usage_row with a null parent, so addView gives it default
        // layout params, and one usage_detail_item is placed inside its usageDetail container.
        trafficContainer = (LinearLayout) findViewById(R.id.trafficList);
        
        localTrafficRow = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_row, null);
        localTrafficTitle = (TextView) localTrafficRow.findViewById(R.id.usageTitle);
        localTrafficTitle.setText("本地流量（已用流量200MB/可用流量1800MB）");
        trafficContainer.addView((localTrafficRow));
        localTrafficDetail = (LinearLayout) localTrafficRow.findViewById(R.id.usageDetail);
        localTrafficDetailItem = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_detail_item, null);
        localTrafficDetail.addView(localTrafficDetailItem);
        
        localTrafficRow.setOnClickListener(new View.OnClickListener() {
           
            @Override
            public void onClick(View v) {
                // Any visibility other than GONE, including INVISIBLE, goes to the else branch and
                // collapses the row. For example, if the layout starts usageDetail as GONE, the
                // first tap shows it with 收起详情 and an up arrow, and a second tap hides it again
                // with 查看详情 and a right arrow.
                if (localTrafficDetail.getVisibility() == View.GONE){
                    localTrafficDetail.setVisibility(View.VISIBLE);
                    localTrafficToggleLabel=(TextView)localTrafficRow.findViewById(R.id.usageToggleLabel);
                    localTrafficToggleLabel.setText("收起详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_top);
                    // setCompoundDrawables draws the drawable at its current bounds, so the bounds
                    // must be set first; the 27 by 27 size is in pixels, not dp.
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    localTrafficToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
                else{
                	localTrafficDetail.setVisibility(View.GONE);
                    localTrafficToggleLabel=(TextView)localTrafficRow.findViewById(R.id.usageToggleLabel);
                    localTrafficToggleLabel.setText("查看详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_right);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    localTrafficToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
            }
        });
        
        trafficContainer = (LinearLayout) findViewById(R.id.trafficList);
        
        nationalTrafficRow = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_row, null);
        nationalTrafficTitle = (TextView) nationalTrafficRow.findViewById(R.id.usageTitle);
        nationalTrafficTitle.setText("国内流量（已用流量200MB/可用流量1800MB）");
        trafficContainer.addView((nationalTrafficRow));
        nationalTrafficDetail = (LinearLayout) nationalTrafficRow.findViewById(R.id.usageDetail);
        nationalTrafficDetailItem = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_detail_item, null);
        nationalTrafficDetail.addView(nationalTrafficDetailItem);
        
        nationalTrafficRow.setOnClickListener(new View.OnClickListener() {
           
            @Override
            public void onClick(View v) {
                // Repeats the local row's toggle exactly but touches only the nationalTraffic
                // fields, so expanding one row never changes the other.
                if (nationalTrafficDetail.getVisibility() == View.GONE){
                    nationalTrafficDetail.setVisibility(View.VISIBLE);
                    nationalTrafficToggleLabel=(TextView)nationalTrafficRow.findViewById(R.id.usageToggleLabel);
                    nationalTrafficToggleLabel.setText("收起详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_top);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    nationalTrafficToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
                else{
                	nationalTrafficDetail.setVisibility(View.GONE);
                    nationalTrafficToggleLabel=(TextView)nationalTrafficRow.findViewById(R.id.usageToggleLabel);
                    nationalTrafficToggleLabel.setText("查看详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_right);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    nationalTrafficToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
            }
        });
        
    }
  /*
   * 使用情况：月份选择、流量明细、查询与红包按钮
   * */
    private void initUsageSection() {
        // The same month strings fill both spinners; no code here reads their selections, so the
        // chosen range does not change what the query button shows.
        String[] usageItems = {
            "2015年7月份",
            "2015年4月份",
            "2015年5月份",
            "2015年6月份"
        };
        
        startMonthSpinner = ((Spinner) findViewById(R.id.startMonth));
        endMonthSpinner = ((Spinner) findViewById(R.id.endMonth));
        
        // One adapter backs both spinners, so any change to usageItems or to the adapter shows up
        // in the start and end month lists together.
        ArrayAdapter<String> usageListAdapter = new ArrayAdapter<String>(this, 
               android.R.layout.simple_spinner_item, usageItems);
        startMonthSpinner.setAdapter(usageListAdapter);
        endMonthSpinner.setAdapter(usageListAdapter);
        
        usageContainer = (LinearLayout) findViewById(R.id.usageList);
        
        // Built like the traffic rows from the shared usage_row and usage_detail_item layouts. The
        // ids usageTitle, usageDetail and usageToggleLabel must exist in those layouts, or the
        // findViewById results are null and the calls on them throw.
        localUsageRow = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_row, null);
        localUsageTitle = (TextView) localUsageRow.findViewById(R.id.usageTitle);
        localUsageTitle.setText("本地流量（已用流量200MB/可用流量1800MB）");
        usageContainer.addView((localUsageRow));
        localUsageDetail = (LinearLayout) localUsageRow.findViewById(R.id.usageDetail);
        localUsageDetailItem = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_detail_item, null);
        localUsageDetail.addView(localUsageDetailItem);
        
        localUsageRow.setOnClickListener(new View.OnClickListener() {
           
            @Override
            public void onClick(View v) {
                if (localUsageDetail.getVisibility() == View.GONE){
                    localUsageDetail.setVisibility(View.VISIBLE);
                    localUsageToggleLabel=(TextView)localUsageRow.findViewById(R.id.usageToggleLabel);
                    localUsageToggleLabel.setText("收起详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_top);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    localUsageToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
                else{
                    localUsageDetail.setVisibility(View.GONE);
                    localUsageToggleLabel=(TextView)localUsageRow.findViewById(R.id.usageToggleLabel);
                    localUsageToggleLabel.setText("查看详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_right);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    localUsageToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
            }
        });
        
        nationalUsageRow = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_row, null);
        nationalUsageTitle = (TextView) nationalUsageRow.findViewById(R.id.usageTitle);
        nationalUsageTitle.setText("国内流量（已用流量200MB/可用流量1800MB）");
        usageContainer.addView((nationalUsageRow));
        nationalUsageDetail = (LinearLayout) nationalUsageRow.findViewById(R.id.usageDetail);
        nationalUsageDetailItem = LayoutInflater.from(QueryPackageActivity.this).inflate(R.layout.usage_detail_item, null);
        nationalUsageDetail.addView(nationalUsageDetailItem);
        
        nationalUsageRow.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (nationalUsageDetail.getVisibility() == View.GONE){
                    nationalUsageDetail.setVisibility(View.VISIBLE);
                    nationalUsageToggleLabel=(TextView)nationalUsageRow.findViewById(R.id.usageToggleLabel);
                    nationalUsageToggleLabel.setText("收起详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_top);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    nationalUsageToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
                else{
                    nationalUsageDetail.setVisibility(View.GONE);
                    nationalUsageToggleLabel=(TextView)nationalUsageRow.findViewById(R.id.usageToggleLabel);
                    nationalUsageToggleLabel.setText("查看详情");
                    Drawable drawableShow= getResources().getDrawable(R.drawable.arrow_right);
                    drawableShow.setBounds(0, 0, 27, 27);//第一0是距左边距离，第二0是距上边距离，27分别是长宽
                    nationalUsageToggleLabel.setCompoundDrawables(null, null, drawableShow, null);
                }
            }
        });
       
        // The query handler only swaps panels, hiding mainPanel and showing resultPanel; it does
        // no lookup based on the spinners.
        queryButton = ((Button) findViewById(R.id.queryUsage));
        queryButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mainPanel.setVisibility(View.GONE);
                resultPanel.setVisibility(View.VISIBLE);
            }
        });
        
        // Return reverses the query button's swap, showing mainPanel and hiding resultPanel, and
        // leaves localPanel as it is.
        returnButton = ((ImageView) findViewById(R.id.return_button));
        returnButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mainPanel.setVisibility(View.VISIBLE);
                resultPanel.setVisibility(View.GONE);
            }
        });
        
        redPaperButton = ((Button) findViewById(R.id.participant_red_paper));;
        redPaperButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // An explicit intent naming RecieveRedPaperDialogActivity; it carries no extras,
                // so the started activity receives nothing about the current month selection.
                Intent intent = new Intent();
                intent.setClass(QueryPackageActivity.this, RecieveRedPaperDialogActivity.class);
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call, and the panel and tab fields
        // are cached before the init methods run so every listener can refer to them.
        setContentView(R.layout.query_package);
        
        localPanel=(FrameLayout)findViewById(R.id.local_panel);
        resultPanel = (FrameLayout)findViewById(R.id.result_panel);
        mainPanel = (LinearLayout)findViewById(R.id.main_panel);
        tabLocal = (Button) findViewById(R.id.tab_local);
        tabNational = (Button) findViewById(R.id.tab_national);
        
        initTrafficSection();
        initUsageSection();
        
        tabLocal.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The local tab acts only while localPanel is GONE, so tapping it while that panel
                // is already showing does nothing. When it acts, it marks itself with baicic and
                // tab_left, clears tabNational's background by passing resource 0, and leaves
                // localPanel as the only visible panel.
                if (localPanel.getVisibility() == View.GONE){
                    tabLocal.setTextColor(getResources().getColor(R.color.baicic));
                    tabNational.setTextColor(getResources().getColor(R.color.jinxing_text));
                    tabLocal.setBackgroundResource(R.drawable.tab_left);
                    tabNational.setBackgroundResource(0);
                    mainPanel.setVisibility(View.GONE);
                    resultPanel.setVisibility(View.GONE);
                    localPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        
        tabNational.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The national tab's guard checks resultPanel, not localPanel, so the tap is
                // ignored while the result panel is showing. Otherwise it marks itself with
                // tab_right and shows only mainPanel; for example, tapping it from the local panel
                // returns to month selection.
                if (resultPanel.getVisibility() == View.GONE){
                    tabNational.setTextColor(getResources().getColor(R.color.baicic));
                    tabLocal.setTextColor(getResources().getColor(R.color.jinxing_text));
                    tabNational.setBackgroundResource(R.drawable.tab_right);
                    tabLocal.setBackgroundResource(0);
                    mainPanel.setVisibility(View.VISIBLE);
                    resultPanel.setVisibility(View.GONE);
                    localPanel.setVisibility(View.GONE);
                }
            }
        });
        // Hands this activity to AppUtils.addActivity only after all views and listeners are set
        // up.
        AppUtils.addActivity(this);
    }
}
