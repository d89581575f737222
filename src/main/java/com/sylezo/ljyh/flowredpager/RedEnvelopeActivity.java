/*
 * Runs the data-traffic red envelope screen, which has three tabs: a form for building a new
 * envelope, a paged list of sent records and a paged list of received records. onCreate injects
 * the views, builds the blessing popup, binds the tab listeners and uses the launch intent to
 * choose the first panel. Opening the sent or received panel calls loadPage, which POSTs a signed
 * request and registers a pull-to-refresh listener. RecordsCallBack parses each reply into
 * redPapers and advances pageNumber and hasMore, and the refresh listeners read those fields to
 * choose the next page. The form checks its inputs and hands them to GetAvailableFlowSubmit, and a
 * later result with code 998 updates one record in place.
 */
package com.sylezo.ljyh.flowredpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sylezo.ljyh.BaseActivity;
import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.StringUtils;
import com.sylezo.ljyh.adapter.RedPaperAdapter;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.getflow.GetAvailableFlowSubmit;
import com.sylezo.ljyh.setting.PopupManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 功能：流量红包
 *
 */
public class RedEnvelopeActivity extends BaseActivity {

    @ViewInject(R.id.new_red_paper_tab)
    TextView newRedPaperTab;
    @ViewInject(R.id.received_tab)
    TextView receivedTab;
    @ViewInject(R.id.sent_tab)
    TextView sentTab;
    @ViewInject(R.id.record_list)
    PullToRefreshListView recordList;
    @ViewInject(R.id.list_footer)
    private LinearLayout listFooter;
    @ViewInject(R.id.radio_fixed)
    private ImageView radioFixed;
    @ViewInject(R.id.radio_custom)
    private ImageView radioCustom;
    @ViewInject(R.id.fixed_row)
    private LinearLayout fixedRow;
    @ViewInject(R.id.custom_row)
    private LinearLayout customRow;
    @ViewInject(R.id.radio_type_zero)
    private ImageView radioTypeZero;
    @ViewInject(R.id.radio_type_one)
    private ImageView radioTypeOne;
    @ViewInject(R.id.radio_bdll)
    private ImageView radioBdll;
    @ViewInject(R.id.radio_gnll)
    private ImageView radioGnll;
    @ViewInject(R.id.close_button)
    private ImageView closeButton;
    @ViewInject(R.id.count_input)
    private EditText countInput;
    @ViewInject(R.id.amount_input)
    private EditText amountInput;
    @ViewInject(R.id.spinner_anchor)
    private RelativeLayout spinnerAnchor;
    @ViewInject(R.id.pay_label)
    TextView payLabel;
    @ViewInject(R.id.title_text)
    private TextView titleText;
    @ViewInject(R.id.message_text)
    TextView messageText;
    @ViewInject(R.id.total_text)
    private TextView totalText;
    @ViewInject(R.id.header_bar)
    LinearLayout headerBar;
    @ViewInject(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Backs the record list shown by redPaperAdapter. On a first-page reply the callback replaces
     * this reference and passes it to the adapter, so code that holds the old list stops seeing
     * updates.
     */
    List<RedPaperEntity> redPapers;  //红包
    /**
     * Created lazily by the first reply that carries a status, so it stays null until then and
     * failure paths check for null before using it.
     */
    RedPaperAdapter redPaperAdapter;  //红包适配器
    private Context appContext;
    /**
     * Inflated once in initViews and reused each time the blessing popup opens, so its list
     * adapter only needs setting once per showEmptyPanel call.
     */
    private View popupView;
    private ListView popupListView;
    private HttpHandler requestHandler;
    PopupWindow blessingPopup;
    /**
     * Number of the page the next loadPage call will request. The callback increments it after
     * each non-empty page, so it always points past the last page loaded.
     */
    int pageNumber = 1;
    /**
     * Cleared only when a later page comes back empty, which stops pull-up from sending more
     * requests until a first-page reload sets it again.
     */
    boolean hasMore = true;
    /**
     * Chooses which list loadPage asks for: true sends oper_type 0 (sent records), false sends
     * oper_type 1 (received records).
     */
    boolean isSendList = true;
    /**
     * Page size sent as page_count and also included in the token, so the two must stay the same
     * value.
     */
    private static int pageSize = 15;
    /**
     * Traffic available to give, copied from the bdll or gnll total for the selected flow type.
     * The allocate check compares it with the amount times 1024.
     */
    private int totalTraffic = 0;
    private String flowType = "bdll";
    /**
     * Sent to the submit screen as "redPagerType". Clicking the even or random split and the fixed
     * or custom rows switches it between "0" and "1".
     */
    private String redPaperType = "0";  // 红包类型，0为“固定”红包
    /**
     * Holds the id returned in the 998 result, which onActivityResult parses as an int to find the
     * matching record.
     */
    private String redPaperId = "";
    private int pendingCount = 0;

    /**
     * Requests one page of records for the current tab and stores the page number first, so the
     * callback can tell a first page from a later one. The body parameters are session, object
     * type, instance id, phone, oper type, page, page size and time. The token is built from the
     * same values, joined in that order, with the literal 1 standing for object_type. Changing or
     * reordering any parameter therefore also changes the token input.
     */
    private void loadPage(int page) {
        this.pageNumber = page;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(10000);
        int operType = this.isSendList ? 0 : 1;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("event_session",
                MainApplication.userInfo.getEvent_session());
        requestParams.addBodyParameter("object_type", "1");
        requestParams.addBodyParameter("object_id", MainApplication.userInfo.getPrd_inst_id());
        requestParams.addBodyParameter("msisdn", MainApplication.userInfo.getPhone());
        requestParams.addBodyParameter("oper_type", String.valueOf(operType));
        requestParams.addBodyParameter("page_number", String.valueOf(this.pageNumber));
        requestParams.addBodyParameter("page_count", String.valueOf(pageSize));
        String timestamp = MiscUtils.getTimestamp();  // 时间戳
        requestParams.addBodyParameter("time", timestamp);
        requestParams.addBodyParameter("token", MiscUtils.makeToken(new StringBuilder(
                String.valueOf(MainApplication.userInfo.getEvent_session())).append(1).append(
                MainApplication.userInfo.getPrd_inst_id()).append(MainApplication.userInfo.getPhone())
                .append(operType).append(this.pageNumber).append(pageSize).append(timestamp).toString()));
        // The handle is kept in requestHandler. operType goes to the callback so it can choose
        // which empty-list background to show.
        this.requestHandler = httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://redpaper.example:9090/server/get_redpaper_records/",
                requestParams, new RecordsCallBack(this, operType));

    }

    /**
     * Turns on pulling from both ends and labels each end. The proxy for (true, false) covers the
     * top header, and the proxy for (false, true) covers the bottom footer.
     */
    private void configureRefresh(PullToRefreshListView pullToRefreshListView) {
        pullToRefreshListView.setMode(Mode.BOTH);
        ILoadingLayout loadingLayoutProxy = pullToRefreshListView
                .getLoadingLayoutProxy(true, false);
        loadingLayoutProxy.setPullLabel("下拉刷新...");
        loadingLayoutProxy.setRefreshingLabel("正在载入...");
        loadingLayoutProxy.setReleaseLabel("放开刷新...");
        ILoadingLayout loadingLayoutProxy2 = pullToRefreshListView
                .getLoadingLayoutProxy(false, true);
        loadingLayoutProxy2.setPullLabel("上拉刷新...");
        loadingLayoutProxy2.setRefreshingLabel("正在载入...");
        loadingLayoutProxy2.setReleaseLabel("放开刷新...");
    }

    // 供刷新监听器加载指定页
    static void requestPage(RedEnvelopeActivity activity, int page) {
        // Static so the nested refresh listeners can start a load through this private method
        // using only their activity reference.
        activity.loadPage(page);
    }

    private void setupPopupList() {
        // Fills the popup list with the app-wide slogan strings. The click listener gets the same
        // adapter so it can look up the tapped text by position.
        ArrayAdapter blessingAdapter = new ArrayAdapter(
                this, R.layout.array_item, MainApplication.slogans);
        this.popupListView.setAdapter(blessingAdapter);
        this.popupListView.setOnItemClickListener(new BlessingClickListener(this, blessingAdapter));
    }

    private void loadFlowTotals() {
        MainApplication.bdllFlowTotal = AppUtils
                .getBdllFlow(MainApplication.currentBank);
        MainApplication.gnllFlowTotal = AppUtils
                .getGnllFlow(MainApplication.currentBank);
    }

    /**
     * Opens the received list only when the "isForRecieveList" extra is present and ends with
     * "true" (for example "true"). A missing extra or any other value shows the new-envelope form
     * instead. isSendList must be set to false before showReceivedPanel, because loadPage reads it
     * to pick oper_type 1.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent.getStringExtra("isForRecieveList") == null
                || !intent.getStringExtra("isForRecieveList").toString()
                .endsWith("true")) {
            //默认显示新建流量红包tab的界面布局
            showEmptyPanel();
            return;
        }
        //显示收到的红包的listView
        this.isSendList = false;
        this.receivedTab
                .setBackgroundColor(getResources().getColor(R.color.flow_record_blue));
        this.receivedTab.setTextColor(getResources().getColor(
                R.color.white));
        this.newRedPaperTab.setBackground(null);
        this.newRedPaperTab.setTextColor(getResources().getColor(
                R.color.flow_record_blue));
        this.sentTab.setBackground(null);
        this.sentTab.setTextColor(getResources().getColor(R.color.flow_record_blue));
        showReceivedPanel();
    }

    /**
     * Attaches click handling for the close button and the three tabs. The form rows and buttons
     * are handled instead by the annotated onclick method.
     */
    private void bindClickListeners() {
        this.newRedPaperTab.setOnClickListener(new NewTabClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.receivedTab.setOnClickListener(new ReceivedTabClickListener(this));
        this.sentTab.setOnClickListener(new SentTabClickListener(this));
    }

    /**
     * Loads pageNumber right away and then attaches a refresh listener. Each call sets a new
     * listener, so calling it again replaces the earlier one.
     */
    private void setupSentRefresh() {
        loadPage(pageNumber);
        configureRefresh(recordList);
        recordList
                .setOnRefreshListener(new SentRefreshListener(this));


    }

    /**
     * Same sequence as setupSentRefresh, but registers the listener used for the received tab.
     */
    private void setupReceivedRefresh() {
        loadPage(pageNumber);
        configureRefresh(recordList);
        recordList
                .setOnRefreshListener(new ReceivedRefreshListener(this));

    }

    /**
     * Must run after view injection and before initFromIntent, because showEmptyPanel needs
     * popupListView and the tab listeners clear redPapers. A "type" extra of "redpaper" gives the
     * header its drawable background.
     */
    public void initViews() {
        popupView = LayoutInflater.from(this).inflate(R.layout.item_flow_type,
                null);
        popupListView = (ListView) popupView.findViewById(R.id.popup_list);
        titleText.setText("流量红包");
        String whereFrom = getIntent().getStringExtra("type");
        if ("redpaper".equals(whereFrom)) {
            headerBar.setBackground(StringUtils.getDrawable(this, R.drawable.icon_img_02));
        }
        redPapers = new ArrayList<RedPaperEntity>();


    }


    /**
     * Shows the new-envelope form and hides the list and its footer. It also resets the popup
     * adapter each time the form opens.
     */
    public void showEmptyPanel() {
        headerBar
                .setBackground(StringUtils.getDrawable(this, R.drawable.icon_img_02));
        emptyLayout.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
        listFooter.setVisibility(View.GONE);
        setupPopupList();
    }

    /**
     * Shows the list instead of the form and starts loading from the current pageNumber.
     * SentTabClickListener resets that value to 1 first.
     */
    public void showSentPanel() {
        emptyLayout.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
        listFooter.setVisibility(View.VISIBLE);
        setupSentRefresh();
    }

    public void showReceivedPanel() {
        emptyLayout.setVisibility(View.GONE);
        recordList.setVisibility(View.VISIBLE);
        listFooter.setVisibility(View.VISIBLE);
        setupReceivedRefresh();
    }

    /**
     * Handles only request code 998 with result code 200. Any record whose id equals the returned
     * id gets state 0 and one more received count. For example, a count of 3 becomes 4, and then
     * the list is redrawn. Note that parseInt throws if the extra is not numeric.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 998 && resultCode == 200) {
            redPaperId = data.getExtras().getString("redPaperId");
            for (int index = 0; index < redPapers.size(); index++) {
                if (redPapers.get(index).getId() == Integer
                        .parseInt(redPaperId)) {
                    redPapers.get(index).setState(0);
                    //且修改红包的收取数量（+1）在刷新列表。
                    redPapers.get(index)
                            .setRecieveNum(
                                    redPapers.get(index).getRecieveNum() + 1);
                    redPaperAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
        AppUtils.addActivity(this);
        appContext = this;
        ViewUtils.inject(this);
        titleText.setText("流量红包");
        initViews();
        bindClickListeners();
        initFromIntent();
        amountInput.addTextChangedListener(new PayAmountWatcher(this));
        loadFlowTotals();
    }

    /**
     * Resets the form every time the screen resumes, including on return from the submit screen.
     * It sets count 1 (locked), amount 10, flow type bdll with its total, and the bdll radio drawn
     * as selected.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //默认不分派
        this.countInput.setText("1");
        this.countInput.setFocusable(false);
        this.countInput.setFocusableInTouchMode(false);

        //默认支付的流量为10M
        this.amountInput.setText("10");
        this.amountInput.setFocusable(true);
        this.amountInput.requestFocus();
        this.amountInput.setFocusableInTouchMode(true);

        //默认使用的流量类型是bdll
        this.flowType = "bdll";

        //流量红包总流量
        totalTraffic = MainApplication.bdllFlowTotal;

        //总计可赠送流量
        this.totalText
                .setText("共计可赠送流量" + StringUtils.formatFlow(totalTraffic));

        //默认选中bdll
        this.radioBdll.setBackgroundResource(R.drawable.bb_and_08);
        this.radioGnll.setBackgroundResource(R.drawable.bb_and_03);

    }

    /**
     * One handler for every form control listed in the annotation, chosen by view id. The drawable
     * bb_and_08 marks the selected radio and bb_and_03 marks the unselected one.
     */
    @OnClick({R.id.close_button, R.id.allocate_button, R.id.spinner_anchor,
            R.id.fixed_row, R.id.custom_row, R.id.bdll_row,
            R.id.gnll_row, R.id.split_even, R.id.split_random})
    public void onclick(View view) {
        if (view != null) {
            switch (view.getId()) {
                // Even split forces exactly one envelope of type "0". It sets the count to 1,
                // locks the count field and both type rows against focus, and draws both type
                // radio groups as fixed.
                case R.id.split_even:  //分派方式
                    //平分
                    MainApplication.redPacketType = "0";
                    this.countInput.setText("1");
                    this.countInput.setFocusable(false);
                    this.countInput.setFocusableInTouchMode(false);
                    redPaperType = "0";

                    //红包类型选择 0——固定
                    this.radioTypeZero
                            .setBackgroundResource(R.drawable.bb_and_08);
                    this.radioTypeOne
                            .setBackgroundResource(R.drawable.bb_and_03);

                    this.fixedRow.setFocusable(false);
                    this.fixedRow.setFocusableInTouchMode(false);
                    this.customRow.setFocusable(false);
                    this.customRow.setFocusableInTouchMode(false);
                    radioFixed.setBackgroundResource(R.drawable.bb_and_08);
                    radioCustom.setBackgroundResource(R.drawable.bb_and_03);
                    break;
                // Random split unlocks the count field and the type rows, and marks type "1" in
                // both radio groups. The count keeps its current value.
                case R.id.split_random:
                    //随机
                    MainApplication.redPacketType = "1";
                    redPaperType = "1";
                    this.radioTypeOne.setBackgroundResource(R.drawable.bb_and_08);
                    this.radioTypeZero.setBackgroundResource(R.drawable.bb_and_03);
                    //解锁红包数量和类型
                    this.countInput.setFocusable(true);
                    this.countInput.setFocusableInTouchMode(true);
                    this.fixedRow.setFocusable(true);
                    this.fixedRow.setFocusableInTouchMode(true);
                    this.customRow.setFocusable(true);
                    this.customRow.setFocusableInTouchMode(true);

                    //修改选项为“随机”
                    radioCustom.setBackgroundResource(R.drawable.bb_and_08);
                    radioFixed.setBackgroundResource(R.drawable.bb_and_03);
                    break;
                // Switching flow type also switches which total the allocate check uses, and
                // updates the displayed total to match.
                case R.id.gnll_row:  //流量类型为“国内流量”
                    this.flowType = "gnll";
                    totalTraffic = MainApplication.gnllFlowTotal;
                    //改变可赠送流量
                    this.totalText
                            .setText("共计可赠送流量" + StringUtils.formatFlow(totalTraffic));
                    //修改选项为“国内流量”
                    this.radioGnll.setBackgroundResource(R.drawable.bb_and_08);
                    this.radioBdll.setBackgroundResource(R.drawable.bb_and_03);
                    break;
                case R.id.bdll_row:  //流量类型为bdll
                    this.flowType = "bdll";
                    totalTraffic = MainApplication.bdllFlowTotal;
                    //改变可赠送流量
                    this.totalText
                            .setText("共计可赠送流量" + StringUtils.formatFlow(totalTraffic));
                    //修改选项为bdll
                    this.radioBdll.setBackgroundResource(R.drawable.bb_and_08);
                    this.radioGnll.setBackgroundResource(R.drawable.bb_and_03);
                    break;
                case R.id.fixed_row:  //红包类型“固定”
                    redPaperType = "0";
                    //修改选项为“固定”
                    this.radioTypeZero.setBackgroundResource(R.drawable.bb_and_08);
                    this.radioTypeOne.setBackgroundResource(R.drawable.bb_and_03);
                    break;
                case R.id.custom_row: // 红包类型“1”
                    redPaperType = "1";
                    //修改选项为类型“1”
                    this.radioTypeOne.setBackgroundResource(R.drawable.bb_and_08);
                    this.radioTypeZero.setBackgroundResource(R.drawable.bb_and_03);
                    break;
                // Opens the blessing popup below the spinner anchor at the anchor's width. The
                // returned window is stored so BlessingClickListener can dismiss it later.
                case R.id.spinner_anchor: //流量红包的祝福语选择框
                    //使用PopupWindow来显示这个选择框
                    this.blessingPopup = PopupManager.getInstance().createPopupWithContent(this,
                            this.popupView, this.spinnerAnchor,
                            this.spinnerAnchor.getWidth(),
                            ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                    break;
                // The checks run in this order: empty or all-zero inputs, per-envelope share,
                // available traffic, then the maximum count. Only input that passes all four
                // reaches the submit screen.
                case R.id.allocate_button:  //流量分配
                    // matches("0+") must match the whole string, so "000" is rejected while "100"
                    // passes this test.
                    if (this.countInput.getText().toString().matches("0+")
                            || "".equals(this.amountInput.getText().toString())
                            || this.amountInput.getText().toString().matches("0+")
                            || "".equals(this.countInput.getText().toString())) {
                        //红包个数和数量不能为空，且不能为0
                        Toast.makeText(this,
                                getResources().getString(R.string.RedEnvelopeActivity_t1),
                                Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(this.amountInput.getText()
                            .toString())
                            / Integer.parseInt(this.countInput.getText()
                            .toString()) < 10) {
                        //平均分派的流量不能少于10M
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.RedEnvelopeActivity_t2),
                                Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(this.amountInput.getText()
                            .toString()) * 1024 > totalTraffic) {
                        //赠送的流量不能大于可支配的流量
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.RedEnvelopeActivity_t3),
                                Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(this.countInput.getText()
                            .toString()) > 100) {
                        //单个红包赠送不能大于100个
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.RedEnvelopeActivity_t5),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Leading zeros are removed before the values are passed on, so "005"
                        // becomes "5". The traffic value is the amount times 1024, sent as a
                        // string. The message is the trimmed blessing text.
                        Intent intent = new Intent(this,
                                GetAvailableFlowSubmit.class);
                        intent.putExtra("type", "plug");
                        intent.putExtra("flows", this.countInput.getText()
                                .toString().replaceAll("^(0+)", ""));
                        intent.putExtra("flowType", this.flowType);
                        intent.putExtra("traffic",
                                String.valueOf(Integer
                                        .parseInt(this.amountInput.getText()
                                                .toString()
                                                .replaceAll("^(0+)", "")) * 1024));
                        intent.putExtra("message", this.messageText.getText()
                                .toString().trim());
                        intent.putExtra("redPagerType", this.redPaperType);
                        startActivityForResult(intent,
                                1024);
                    }
                    break;
                case R.id.close_button:  //关闭
                    finish();
                    break;
            }
        }
    }

    /**
     * Keeps payLabel in step with the amount field, showing a fixed prefix, then the typed number,
     * then "MB".
     */
    static class PayAmountWatcher implements TextWatcher{
        final RedEnvelopeActivity activity;

        PayAmountWatcher(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        public void afterTextChanged(Editable editable)
        {
            // An empty field shows 0 instead of an empty number. For example, typing "25" shows
            // the prefix followed by "25MB".
            if("".equals(editable.toString()))
                activity.payLabel.setText((new StringBuilder("\u652F\u4ED8\u6D41\u91CF")).append(0).append("MB").toString());
            else
                activity.payLabel.setText((new StringBuilder("\u652F\u4ED8\u6D41\u91CF")).append(editable.toString()).append("MB").toString());
        }

        public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }

        public void onTextChanged(CharSequence charsequence, int i, int j, int k)
        {
        }
    }

    /**
     * Copies the tapped slogan into messageText and closes the popup opened by the spinner click.
     * It needs blessingPopup to have been set by that click first.
     */
    static class BlessingClickListener
        implements android.widget.AdapterView.OnItemClickListener
    {

        final RedEnvelopeActivity activity;
        private final ArrayAdapter adapter;

        BlessingClickListener(RedEnvelopeActivity redenvelopeactivity, ArrayAdapter arrayadapter)
        {
            activity = redenvelopeactivity;
            adapter = arrayadapter;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
        {
            String s = (String)adapter.getItem(i);
            activity.messageText.setText(s);
            PopupManager.getInstance().dismissPopup(activity.blessingPopup);
            activity.headerBar.setBackground(StringUtils.getDrawable(activity, R.drawable.icon_img_02));
        }
    }

    /**
     * Shows the form and restyles all three tabs so only the new tab is highlighted. It does not
     * change isSendList or the paging fields.
     */
    static class NewTabClickListener
        implements android.view.View.OnClickListener
    {

        final RedEnvelopeActivity activity;

        NewTabClickListener(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        public void onClick(View view)
        {
            activity.showEmptyPanel();
            activity.newRedPaperTab.setBackgroundResource(R.drawable.view_shape_corner_button_left_background);
            activity.newRedPaperTab.setTextColor(activity.getResources().getColor(R.color.white));
            activity.receivedTab.setBackgroundResource(R.drawable.news_layout_list_pager);
            activity.receivedTab.setTextColor(activity.getResources().getColor(R.color.flow_record_blue));
            activity.sentTab.setBackground(null);
            activity.sentTab.setTextColor(activity.getResources().getColor(R.color.flow_record_blue));
        }
    }

    /**
     * Closes the screen the same way the annotated close case does.
     */
    static class CloseClickListener
        implements android.view.View.OnClickListener
    {

        final RedEnvelopeActivity activity;

        CloseClickListener(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        public void onClick(View view)
        {
            activity.finish();
        }
    }

    /**
     * Before loading, it resets paging to page 1, clears the old records and sets isSendList to
     * false. This way the first reply replaces the list and the request asks for received records.
     */
    static class ReceivedTabClickListener
        implements android.view.View.OnClickListener
    {

        final RedEnvelopeActivity activity;

        ReceivedTabClickListener(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        public void onClick(View view)
        {
            activity.headerBar.setBackground(null);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.recordList.setBackgroundResource(R.color.white);
            activity.pageNumber = 1;
            activity.redPapers.clear();
            activity.isSendList = false;
            activity.receivedTab.setBackgroundColor(activity.getResources().getColor(R.color.flow_record_blue));
            activity.receivedTab.setTextColor(activity.getResources().getColor(R.color.white));
            activity.newRedPaperTab.setBackground(null);
            activity.newRedPaperTab.setTextColor(activity.getResources().getColor(R.color.flow_record_blue));
            activity.sentTab.setBackground(null);
            activity.sentTab.setTextColor(activity.getResources().getColor(R.color.flow_record_blue));
            activity.showReceivedPanel();
        }
    }

    /**
     * Mirrors ReceivedTabClickListener for the sent list. Setting isSendList to true makes
     * loadPage send oper_type 0.
     */
    static class SentTabClickListener
        implements android.view.View.OnClickListener
    {

        final RedEnvelopeActivity activity;

        SentTabClickListener(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        public void onClick(View view)
        {
            activity.headerBar.setBackground(null);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.recordList.setBackgroundResource(R.color.white);
            activity.redPapers.clear();
            activity.pageNumber = 1;
            activity.isSendList = true;
            activity.sentTab.setBackgroundResource(R.drawable.view_shape_corner_button_right_background);
            activity.sentTab.setTextColor(activity.getResources().getColor(R.color.white));
            activity.receivedTab.setBackgroundResource(R.drawable.news_layout_list_pager);
            activity.receivedTab.setTextColor(activity.getResources().getColor(R.color.flow_record_blue));
            activity.newRedPaperTab.setBackgroundResource(0);
            activity.newRedPaperTab.setTextColor(activity.getResources().getColor(R.color.flow_record_blue));
            activity.showSentPanel();
        }
    }

    /**
     * Pulling down from the top reloads page 1. Pulling up from the bottom loads pageNumber, which
     * the callback has already advanced to the next page, but only while hasMore is set; otherwise
     * it just ends the refresh animation.
     */
    static class SentRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ListView>
    {

        final RedEnvelopeActivity activity;

        SentRefreshListener(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
        {
            if(pulltorefreshbase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
            {
                activity.pageNumber = 1;
                RedEnvelopeActivity.requestPage(activity, activity.pageNumber);
            } else
            if(activity.hasMore)
                RedEnvelopeActivity.requestPage(activity, activity.pageNumber);
            else
                activity.recordList.onRefreshComplete();
        }
    }

    /**
     * Uses the same paging rules as SentRefreshListener. The tab is chosen by isSendList, not by
     * which listener runs.
     */
    static class ReceivedRefreshListener
        implements PullToRefreshBase.OnRefreshListener<ListView>
    {

        final RedEnvelopeActivity activity;

        ReceivedRefreshListener(RedEnvelopeActivity redenvelopeactivity)
        {
            activity = redenvelopeactivity;
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
        {
            if(pulltorefreshbase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
            {
                activity.pageNumber = 1;
                RedEnvelopeActivity.requestPage(activity, activity.pageNumber);
            } else
            if(activity.hasMore)
                RedEnvelopeActivity.requestPage(activity, activity.pageNumber);
            else
                activity.recordList.onRefreshComplete();
        }
    }

    /**
     * Applies one page of the reply to the shared list and paging state. It ends the refresh
     * animation on both success and failure, so the list never stays stuck in its loading state.
     */
    static class RecordsCallBack extends RequestCallBack<String>
    {

        final RedEnvelopeActivity activity;
        private final int operType;

        RecordsCallBack(RedEnvelopeActivity redenvelopeactivity, int i)
        {
            activity = redenvelopeactivity;
            operType = i;
        }

        /**
         * On a network failure it shows an error and a failure background, and redraws the adapter
         * only if one exists yet.
         */
        @Override
        public void onFailure(HttpException httpexception, String s)
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.ActivityFlowRecord_t4), Toast.LENGTH_LONG).show();
            activity.recordList.onRefreshComplete();
            activity.recordList.setBackgroundResource(R.drawable.png_and_02);
            if(activity.redPaperAdapter != null)
                activity.redPaperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoading(long l, long l1, boolean flag)
        {
        }

        @Override
        public void onStart()
        {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseinfo)
        {
            // The reply is parsed into a list of RedPaperEntity through the type token. A null
            // result or a null status goes to the error branch at the end.
            JsonResults jsonresults = JsonTools.convertFromJson(responseinfo.result, new RecordsResultsType(this));
            activity.recordList.onRefreshComplete();
            if(jsonresults != null && jsonresults.getStatus() != null)
            {
                String s = jsonresults.getStatus();
                // The adapter is created on the first reply that has a status, even if that status
                // is not "200", so later pages can always call it.
                if(activity.redPaperAdapter == null)
                {
                    activity.redPaperAdapter = new RedPaperAdapter(activity.redPapers, activity);
                    activity.recordList.setAdapter(activity.redPaperAdapter);
                }
                // A status other than "200" leaves the list, the paging fields and the background
                // unchanged, apart from creating the adapter.
                if(s.equals("200"))
                {
                    // On page 1 the list is replaced with the new reference and passed to the
                    // adapter. pageNumber becomes 2 and hasMore is set again, so a pull-up after a
                    // reload can continue.
                    if(activity.pageNumber == 1)
                    {
                        activity.redPapers = (List)jsonresults.getResult();
                        activity.pageNumber = 1 + activity.pageNumber;
                        activity.redPaperAdapter.setRedPapers(activity.redPapers);
                        activity.hasMore = true;
                    } else
                    if(((List)jsonresults.getResult()).size() > 0)
                    {
                        // Later non-empty pages are appended and pageNumber is advanced by one.
                        // For example, after page 2 loads, the next pull-up requests page 3.
                        activity.redPapers.addAll((Collection)jsonresults.getResult());
                        activity.pageNumber = 1 + activity.pageNumber;
                        activity.redPaperAdapter.notifyDataSetChanged();
                    } else
                    {
                        // An empty later page stops further pull-up loads and shows a notice.
                        // pageNumber stays unchanged.
                        activity.hasMore = false;
                        Toast.makeText(activity, activity.getResources().getString(R.string.ActivityFlowRecord_t1), Toast.LENGTH_LONG).show();
                    }
                    // When there are no records at all, the background depends on which list was
                    // requested: operType 0 uses one drawable and operType 1 uses another.
                    // Otherwise the background is plain white.
                    if(activity.redPapers.size() == 0)
                    {
                	
                        if(operType == 0)
                            activity.recordList.setBackgroundResource(R.drawable.jp_and_02);
                        else
                        if(operType == 1)
                            activity.recordList.setBackgroundResource(R.drawable.jp_and_03_02);
                        activity.redPaperAdapter.notifyDataSetChanged();
                    } else
                    {
                        activity.recordList.setBackgroundResource(R.color.white);
                        activity.redPaperAdapter.notifyDataSetChanged();
                    }
                }
            } else
            {
                // Same error display as onFailure, used when the reply could not be parsed or had
                // no status.
                Toast.makeText(activity, activity.getResources().getString(R.string.ActivityFlowRecord_t4), Toast.LENGTH_LONG).show();
                activity.recordList.setBackgroundResource(R.drawable.png_and_02);
                if(activity.redPaperAdapter != null)
                    activity.redPaperAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A Gson TypeToken subclass. Its generic superclass carries the full type
     * JsonResults<List<RedPaperEntity>>, so the parser can build typed list elements. The outer
     * field stores the callback that created it.
     */
    static class RecordsResultsType extends TypeToken<JsonResults<List<RedPaperEntity>>>
    {

        final RecordsCallBack outer;

        RecordsResultsType(RecordsCallBack callback)
        {
            outer = callback;
        }

    }
}
