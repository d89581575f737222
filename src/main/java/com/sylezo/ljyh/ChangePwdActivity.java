/*
 * Lets a signed-in user change either the login password or the trade password, after confirming
 * with an SMS verification code. onPostCreate picks the starting tab from the "tag" intent extra,
 * and switchPwdTab records that choice in mode, which decides which set of fields is shown and
 * checked. The click handler checks the current tab's fields in a fixed order, shows a toast for
 * the first failed check and otherwise calls submitPasswordChange. That method posts the encoded
 * code and password with a token over the same values, then finishes, opens login or opens
 * registration depending on the returned status. The code buttons call sendVerificationCode and
 * start their own countdown once it reports the request as sent.
 */
package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.friend.ClearEditText;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.MiscUtils;
import com.sylezo.ljyh.util.PasswordEncoder;
import com.sylezo.ljyh.util.SharedPrefsHelper;
import com.sylezo.ljyh.util.StringUtils;

/**
 * Screen state lives in the injected views plus mode; MainApplication.userInfo supplies the phone,
 * session and id that are sent with the change.
 */
public class ChangePwdActivity extends BaseActivity {

    @ViewInject(R.id.title_center_text)
    private TextView titleText;

    // 头部的两个标签
    @ViewInject(R.id.setting_tmenu_0)
    private TextView tabLoginPwd;
    @ViewInject(R.id.setting_tmenu_1)
    private TextView tabTradePwd;

    @ViewInject(R.id.modify_phone_mobile)
    private ClearEditText phoneEdit;

    @ViewInject(R.id.modify_phone_car)
    private ClearEditText codeEdit;
    // 获得验证码
    @ViewInject(R.id.modify_phone_verifocation)
    Button getLoginCodeButton;
    @ViewInject(R.id.modify_phone_verifocation1)
    Button getTradeCodeButton;

    // 登录密码相关
    @ViewInject(R.id.modify_phone_new_loginpwd)
    private ClearEditText newLoginPwdEdit;
    @ViewInject(R.id.modify_phone_confirm_pwd)
    private ClearEditText confirmLoginPwdEdit;

    // 交易密码相关
    @ViewInject(R.id.modify_phone_new_transpwd)
    private ClearEditText newTradePwdEdit;
    @ViewInject(R.id.modify_phone_confirm_pwd1)
    private ClearEditText confirmTradePwdEdit;

    // 字母+数字提示语
    @ViewInject(R.id.modify_phone_pwd_hint)
    LinearLayout loginPwdHint;
    @ViewInject(R.id.modify_phone_transpwd_hint)
    LinearLayout tradePwdHint;

    @ViewInject(R.id.modify_phone_transpwd_fragment)
    private LinearLayout tradeLayout;
    @ViewInject(R.id.modify_phone_loginpwd_fragment)
    private LinearLayout loginLayout;

    /**
     * 记录当前所处的tab标签 ，0代表修改登录密码，1代表修改交易密码
     */
    private int mode = 0;

    private int sendCodeType = 0;// 0代表修改登录密码发短信，1代表修改交易密码发短信

    // 获取验证码后的倒计时
    private ChangePwdTradeCodeTimer tradeCodeTimer;
    private ChangePwdLoginCodeTimer loginCodeTimer;

    String alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Injection must follow setContentView so that every @ViewInject field and the @OnClick
        // handler are bound before the lines below touch them.
        ViewUtils.inject(this);
        titleText.setText("设置密码");
        // Prefills the phone from the "phone" preference; onPostCreate later overwrites this with
        // the logged-in user's phone.
        phoneEdit.setText(SharedPrefsHelper.getInstance(this).getString(
                "phone"));
        // Focus goes to the code field because the phone is normally already filled.
        codeEdit.requestFocus();

        // Each timer is built once here with the same arguments, so every press of a code button
        // restarts that button's own instance rather than creating a new one.
        loginCodeTimer = new ChangePwdLoginCodeTimer(this, 60000, 1000);
        tradeCodeTimer = new ChangePwdTradeCodeTimer(this, 60000, 1000);

        /**
         * 为输入框添加监听，看用户是否输入字母+数字的密码
         */
        newLoginPwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the hint as it was, so clearing the field with setText("")
                // after a weak entry keeps the hint showing until new text is typed.
                if (s.length() > 0) { // 输入框中输入了任意字符
                    // 验证密码的复杂度,目前不要求提示用户哪一种，只要不符合就统一提示
                    if (StringUtils.isWeakPassword(s.toString())) {
                        loginPwdHint.setVisibility(View.VISIBLE);
                    } else {
                        loginPwdHint.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Same strength hint as above, driven by the trade password field and shown in its own
        // hint layout.
        newTradePwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) { // 输入框中输入了任意字符
                    // 验证密码的复杂度,目前不要求提示用户哪一种，只要不符合就统一提示
                    if (StringUtils.isWeakPassword(s.toString())) {
                        tradePwdHint.setVisibility(View.VISIBLE);
                    } else {
                        tradePwdHint.setVisibility(View.GONE);
                    }
                }
            }
        });

        AppUtils.addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so the field ends up with userInfo's phone, the value
        // the submit checks compare against.
        phoneEdit.setText(MainApplication.userInfo.getPhone());
        Intent intent = getIntent();
        // Defaults to the login tab; only an extra exactly equal to "2" selects the trade tab, so
        // a missing extra or "02" both open the login tab.
        String tag = "1";
        if (intent.getStringExtra("tag") != null) {
            String requestedTag = intent.getStringExtra("tag");
            if ("2".equals(requestedTag)) {
                tag = "2";
            }
        }
        switchPwdTab(tag);
    }

    /**
     * 选择显示登录密码或交易密码的修改界面
     *
     * @param whichTab 1表示登录密码，2表示支付密码
     */
    private void switchPwdTab(String whichTab) {
        // "1" selects the login tab; any other string, null included, falls to the trade tab. Each
        // branch clears the code field and only the other tab's password fields, so text typed on
        // the hidden tab is not kept.
        if ("1".equals(whichTab)) {
            tabLoginPwd.setTextColor(getResources().getColor(R.color.white));// 字体默认白色
            tabTradePwd.setTextColor(getResources().getColor(R.color.mobileinfobottom));
            tabLoginPwd.setBackgroundResource(R.drawable.news_shape_change_left);
            tabTradePwd.setBackgroundResource(R.drawable.news_shape_change_right_white);
            // mode 0 is read by the submit branch and sent as the status "0".
            mode = 0;

            // 清除一些变量
            codeEdit.setText("");
            newTradePwdEdit.setText("");
            confirmTradePwdEdit.setText("");

            // 获得验证码按钮
            getLoginCodeButton.setVisibility(View.VISIBLE);
            getTradeCodeButton.setVisibility(View.GONE);
            // 修改登录密码的控件
            loginLayout.setVisibility(View.VISIBLE);
            // 修改交易密码的控件
            tradeLayout.setVisibility(View.GONE);

        } else {
            // 切换成 交易密码
            tabTradePwd.setTextColor(getResources().getColor(R.color.white));
            tabLoginPwd.setTextColor(getResources().getColor(R.color.mobileinfobottom));
            tabTradePwd.setBackgroundResource(R.drawable.news_shape_change_right);
            tabLoginPwd.setBackgroundResource(R.drawable.news_shape_change_left_white);
            // mode 1 selects the trade branch on submit and is sent as the status "1".
            mode = 1;
            // 清除一些变量
            codeEdit.setText("");
            newLoginPwdEdit.setText("");
            confirmLoginPwdEdit.setText("");

            // 获得验证码按钮
            getTradeCodeButton.setVisibility(View.VISIBLE);
            getLoginCodeButton.setVisibility(View.GONE);
            // 修改登录密码的控件
            loginLayout.setVisibility(View.GONE);
            // 修改交易密码的控件
            tradeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves both tabs, both code buttons, the submit button and the back area; the
     * ids listed here must match the cases below.
     */
    @OnClick({R.id.setting_tmenu_0, R.id.setting_tmenu_1,
            R.id.modify_phone_verifocation, R.id.modify_phone_verifocation1,
            R.id.modify_phone_button, R.id.back_layout})
    public void onclick(View v) {
        // Guards against a null view before reading its id.
        if (v == null)
            return;
        switch (v.getId()) {
            case R.id.setting_tmenu_0:
                switchPwdTab("1");
                break;
            case R.id.setting_tmenu_1:
                switchPwdTab("2");
                break;
            case R.id.modify_phone_verifocation: // 获得的是登录密码的验证码
                sendCodeType = 0;
                // The countdown starts only when sendVerificationCode returns true, which happens
                // once the phone passes local checks and the request is sent, before any server
                // reply.
                if (sendVerificationCode()) {// 发短信成功以后倒计时
                    loginCodeTimer.start();

                }
                break;
            case R.id.modify_phone_verifocation1: // 获得的是交易密码的验证码
                sendCodeType = 1;
                if (sendVerificationCode()) {// 发短信成功以后倒计时
                    tradeCodeTimer.start();
                }
                break;
            case R.id.modify_phone_button:// 发送修改密码
                // Checks run in order and stop at the first failure, so a request goes out only
                // when all of them pass. Example: every field filled but the phone has 10 digits,
                // so only the phone_hint toast appears.
                if (mode == 0) { // 修改登录密码时判断
                    if ("".equals(phoneEdit.getText().toString())
                            || "".equals(codeEdit.getText().toString())
                            || "".equals(newLoginPwdEdit.getText().toString())
                            || "".equals(confirmLoginPwdEdit.getText()
                            .toString())) {
                        Toast.makeText(this,
                                getResources()
                                        .getString(R.string.empty_hint), Toast.LENGTH_SHORT)
                                .show();
                    } else if (phoneEdit.getText().toString().length() < 11) {
                        // Length is taken on the untrimmed text, so surrounding spaces count
                        // toward the 11.
                        Toast.makeText(this,
                                getResources()
                                        .getString(R.string.phone_hint), Toast.LENGTH_SHORT).show();
                    } else if (codeEdit.getText().toString().length() < 6) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.compare_code), Toast.LENGTH_SHORT).show();
                    } else if (newLoginPwdEdit.getText().toString().length() < 6
                            || confirmLoginPwdEdit.getText().toString().length() < 6) {
                        // Both the new and the confirm field need at least 6 characters.
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.compare_pwd), Toast.LENGTH_SHORT).show();
                    } else if (!newLoginPwdEdit.getText().toString()
                            .equals(confirmLoginPwdEdit.getText().toString())) {
                        // On a mismatch both password fields are cleared so the user retypes the
                        // pair.
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.compare_code2), Toast.LENGTH_SHORT).show();
                        // 清空密码输入框，提高输入效率
                        newLoginPwdEdit.setText("");
                        confirmLoginPwdEdit.setText("");
                    } else if (StringUtils.isWeakPassword(newLoginPwdEdit
                            .getText().toString())) {
                        // A weak password is rejected by the same StringUtils.isWeakPassword rule
                        // that drives the live hint.
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.weak_pwd_hint), Toast.LENGTH_SHORT).show();
                        newLoginPwdEdit.setText("");
                        confirmLoginPwdEdit.setText("");
                    } else if (!phoneEdit.getText().toString()
                            .equals(MainApplication.userInfo.getPhone())) { // 如果填写的手机号跟登录号码不一致
                        // The entered phone must equal the logged-in phone exactly, character for
                        // character.
                        Toast.makeText(this,
                                getResources().getString(R.string.phone_false),
                                Toast.LENGTH_SHORT).show();
                    } else if (!(newLoginPwdEdit.getText().toString()
                            .matches("[0-9]+")) && mode == 1) { // 如果是修改交易密码，而且交易密码不是纯数字
                        Toast.makeText(this,
                                getResources().getString(R.string.ChangePwdActivity_t2),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Reached only when every check above passed; the wait toast is shown
                        // before the request is sent.
                        AppUtils.logDebug("修改登录密码");
                        Toast.makeText(this,
                                getResources().getString(R.string.compare_wait),
                                Toast.LENGTH_SHORT).show();
                        // status is mode as text and loginFlag maps mode 0 to 1 and mode 1 to 2,
                        // so the login tab sends status "0" with flag 1.
                        submitPasswordChange(phoneEdit.getText().toString(),
                                codeEdit.getText().toString(), newLoginPwdEdit
                                        .getText().toString(), mode + "",
                                MainApplication.userInfo.getEvent_session(),
                                MainApplication.userInfo.getPrd_inst_id(),
                                mode == 0 ? 1 : 2);
                    }
                } else {// 修改交易密码 只能是数字

                    // Same ordered checks as the login branch, applied to the trade password
                    // fields.
                    if ("".equals(phoneEdit.getText().toString())
                            || "".equals(codeEdit.getText().toString())
                            || "".equals(newTradePwdEdit.getText().toString())
                            || "".equals(confirmTradePwdEdit.getText()
                            .toString())) {
                        Toast.makeText(this,
                                getResources().getString(R.string.empty_hint), Toast.LENGTH_SHORT)
                                .show();
                    } else if (phoneEdit.getText().toString().length() < 11) {
                        Toast.makeText(this,
                                getResources()
                                        .getString(R.string.phone_hint), Toast.LENGTH_SHORT).show();
                    } else if (codeEdit.getText().toString().length() < 6) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.compare_code), Toast.LENGTH_SHORT).show();
                    } else if (newTradePwdEdit.getText().toString().length() < 6
                            || confirmTradePwdEdit.getText().toString()
                            .length() < 6) {
                        // Both trade fields need at least 6 characters; the next check requires
                        // them to be equal.
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.compare_pwd), Toast.LENGTH_SHORT).show();
                    } else if (!newTradePwdEdit.getText().toString()
                            .equals(confirmTradePwdEdit.getText().toString())) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.compare_code2), Toast.LENGTH_SHORT).show();
                        // 清空密码输入框，提高输入效率
                        newTradePwdEdit.setText("");
                        // Clearing both fields on a mismatch mirrors the login branch.
                        confirmTradePwdEdit.setText("");
                    } else if (StringUtils.isWeakPassword(newTradePwdEdit
                            .getText().toString())) {
                        Toast.makeText(
                                this,
                                getResources().getString(
                                        R.string.weak_pwd_hint), Toast.LENGTH_SHORT).show();
                        newTradePwdEdit.setText("");
                        // Weak trade passwords are cleared the same way as weak login passwords.
                        confirmTradePwdEdit.setText("");
                    } else if (!phoneEdit.getText().toString()
                            .equals(MainApplication.userInfo.getPhone())) { // 如果填写的手机号跟登录号码不一致
                        Toast.makeText(this,
                                getResources().getString(R.string.phone_false),
                                Toast.LENGTH_SHORT).show();
                    } else if (!(newTradePwdEdit.getText().toString()
                            .matches("[0-9]+")) && mode == 1) { // 如果是修改交易密码，而且交易密码不是纯数字
                        // matches needs the whole string to be digits: "123456" passes, "12345a"
                        // is rejected with this toast.
                        Toast.makeText(this,
                                getResources().getString(R.string.ChangePwdActivity_t2),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this,
                                getResources().getString(R.string.compare_wait),
                                Toast.LENGTH_SHORT).show();
                        AppUtils.logDebug("修改交易密码");
                        // Here mode is 1, so the request carries status "1" and loginFlag 2, which
                        // onSuccess uses to mark the trade password as set.
                        submitPasswordChange(phoneEdit.getText().toString(),
                                codeEdit.getText().toString(), newTradePwdEdit
                                        .getText().toString(), mode + "",
                                MainApplication.userInfo.getEvent_session(),
                                MainApplication.userInfo.getPrd_inst_id(),
                                mode == 0 ? 1 : 2);

                    }
                }

                break;
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改后的密码给后台
     */
    private void submitPasswordChange(String phone, String verificationcode,
                                      String password, String status, String event_session,
                                      String object_id, final Integer loginFlag) {
        // 通过自定义API监控一个模块的耗时
        String moduleName = "changeNet";
        // The returned splitId must be passed back to onModuleEnd with the same module name to
        // close this timing span.
        int splitId = MonitorUtil.onModuleBegin(moduleName);
        HttpUtils httpUtils = new HttpUtils();
        // Cache expiry of 1000 * 10 ms, i.e. 10 seconds, for this HttpUtils instance.
        httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
        String url = "https://server.example:9090/LLWYServer/changepassword/";
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone);
        // The code and the password are both run through PasswordEncoder; the token below is built
        // from these encoded forms, not the raw text.
        params.addBodyParameter("verificationcode",
                PasswordEncoder.encode(verificationcode));
        params.addBodyParameter("password",
                PasswordEncoder.encode(password));
        params.addBodyParameter("status", status);
        params.addBodyParameter("event_session", event_session);
        params.addBodyParameter("object_id", object_id);
        params.addBodyParameter("loginflag", loginFlag + "");
        // The timestamp goes into the body and into the token, so each request carries a different
        // token.
        String time = MiscUtils.getTimestamp();
        params.addBodyParameter("time", time);
        // Concatenation order is phone, encoded code, encoded password, status, event_session,
        // object_id, loginFlag, time; loginFlag is appended as "1" or "2". Changing any field or
        // the order changes the token.
        String key = phone + PasswordEncoder.encode(verificationcode)
                + PasswordEncoder.encode(password) + status + event_session
                + object_id + loginFlag + time;
        key = MiscUtils.makeToken(key);
        params.addBodyParameter("token", key);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        String resultStatus;
                        // The reply is parsed as JsonResults<String>; only its status string is
                        // read.
                        JsonResults<String> jsonResults = JsonTools.convertFromJson(
                                result.result, new TypeToken<JsonResults<String>>() {
                                });
                        resultStatus = jsonResults.getStatus();
                        // Each known status gets its own reaction; a status not listed here shows
                        // nothing and leaves the screen open.
                        if ("200".equals(resultStatus)) { // 成功
                            Toast.makeText(
                                    ChangePwdActivity.this,
                                    getResources().getString(
                                            R.string.change_pwd_success), Toast.LENGTH_SHORT)
                                    .show();

                            // 如果成功修改了支付密码，应该更新user信息表中的是否修改标志
                            if (loginFlag == 2) {
                                // loginFlag 2 comes only from the trade tab, so only a trade
                                // password change marks userInfo as having one set.
                                MainApplication.userInfo.setIs_transpwd("1");
                            }
                            Intent intent = new Intent();
                            // The result code equals the mode sent as status: "0" gives result 0
                            // and "1" gives result 1, before the screen closes.
                            if ("0".equals(status)) {
                                setResult(0, intent);
                            } else if ("1".equals(status)) {
                                setResult(1, intent);
                            }
                            finish();
                        } else if ("230".equals(resultStatus)) {
                            // "230" shows the error-code alert and leaves the form as it is.
                            Toast.makeText(
                                    ChangePwdActivity.this,
                                    getResources().getString(
                                            R.string.error_code_alert), Toast.LENGTH_SHORT)
                                    .show();
                        } else if ("205".equals(resultStatus)) {
                            Toast.makeText(
                                    ChangePwdActivity.this,
                                    getResources().getString(
                                            R.string.login3_wrong_error), Toast.LENGTH_SHORT)
                                    .show();
                        } else if ("210".equals(resultStatus)) {
                            Toast.makeText(
                                    ChangePwdActivity.this,
                                    getResources().getString(
                                            R.string.login4_wrong_error), Toast.LENGTH_SHORT)
                                    .show();
                        } else if ("206".equals(resultStatus)) {
                            // "206" opens the login screen, shows a toast and closes this screen.
                            Intent intent = new Intent(ChangePwdActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                            AppUtils.showToast(getResources().getString(
                                    R.string.login_aftershop));
                            finish();
                        } else if ("209".equals(resultStatus)) { // 用户未注册
                            // "209" opens registration through the BaseActivity helper; this
                            // screen stays on the back stack.
                            ChangePwdActivity.this.startRegisterActivity(
                                    ChangePwdActivity.this, EnrollActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure shows a toast and reports the exception message to
                        // the monitor; the form keeps its input.
                        Toast.makeText(
                                ChangePwdActivity.this,
                                getResources()
                                        .getString(R.string.error_pwd_alert),
                                Toast.LENGTH_SHORT).show();
                        // 通过自定义API来监控一个异常
                        MonitorUtil.onExceptionCaught("HttpException",
                                error.getMessage());
                    }
                });
        // 结束保存monitor module
        MonitorUtil.onModuleEnd(moduleName, splitId);

    }

    /**
     * 获得验证码
     */
    public boolean sendVerificationCode() {
        // Returns false when the trimmed phone is empty or fails StringUtils.isPhoneNumber; each
        // failure shows a long toast and sends nothing.
        boolean result = false;
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this, getResources().getString(R.string.phone_hint),
                    Toast.LENGTH_LONG).show();

        } else if (!StringUtils
                .isPhoneNumber(phoneEdit.getText().toString().trim())) {
            Toast.makeText(this,
                    getResources().getString(R.string.phone_number_error),
                    Toast.LENGTH_LONG).show();

        } else {

            // Same 10-second cache expiry as the password request, on a new HttpUtils instance.
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000 * 10);
            String url = "https://server.example:9090/LLWYServer/getmessagecode/";
            RequestParams params = new RequestParams();
            params.addBodyParameter("phone",
                    phoneEdit.getText().toString().trim());
            params.addBodyParameter("type", "0");
            params.addBodyParameter("yan", "LLWY");
            String time = MiscUtils.getTimestamp();
            params.addBodyParameter("time", time);
            // The token joins trimmed phone, the int 0 appended as "0", the literal and the time,
            // in that order, matching the body fields phone, type, yan and time. Example: phone
            // 13800000000 gives "138000000000LLWY" followed by the time.
            String key = phoneEdit.getText().toString().trim() + 0
                    + "LLWY" + time;
            key = MiscUtils.makeToken(key);
            params.addBodyParameter("token", key);

            httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> result) {
                            // A reply is only logged; the countdown is already running either way.
                            AppUtils.logDebug("从验证码接口返回的数据,result:" + result.result
                                    + ",code:" + result.statusCode);

                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            AppUtils.logDebug("BindLoginActivity : " + "获取验证码产"
                                    + "生异常" + msg);
                            // On failure a toast is shown; the caller's countdown has already
                            // started by then.
                            AppUtils.showToast(getResources().getString(
                                    R.string.send_failure));

                        }
                    });

            // Set after send is called, so true means the request was sent, not that the SMS
            // arrived.
            result = true;

        }
        return result;
    }

}
