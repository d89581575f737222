package com.sylezo.ljyh;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.SharedPrefsHelper;

class HomeActivity$7 extends RequestCallBack<String>
{
    final HomeActivity activity;
    private final String status;
    private final String phone;
    private final String password;

    HomeActivity$7(HomeActivity activity, String status, String phone, String password)
    {
        this.activity = activity;
        this.status = status;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException exception, String message)
    {
        Toast.makeText(this.activity, this.activity.getResources().getString(2131230949), 0).show();
        MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading)
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        AppUtils.logDebug("LoginActivity : " + responseInfo.result);
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$7$1(this));
        if ((results != null) && (results.getStatus() != null))
        {
            if ("200".equals(results.getStatus()))
            {
                UserInfo userInfo = (UserInfo)results.getResult();
                userInfo.setPhone(SharedPrefsHelper.getInstance(this.activity).getString("phone"));
                MainApplication.userInfo = userInfo;
                Toast.makeText(this.activity, this.activity.getResources().getString(2131230998), 0).show();
                if ("0".equals(this.status))
                    MainApplication.loginState = 0;
                else if ("1".equals(this.status))
                    MainApplication.loginState = 0;
                Intent intent = new Intent(this.activity, HomeActivity.class);
                this.activity.startActivity(intent);
                MainApplication.phone = this.phone;
                MainApplication.loginPassword = this.password;
                MainApplication.loginModeName = this.status;
                MainApplication.loginState = 0;
                this.activity.finish();
            }
            else if ("209".equals(results.getStatus()))
                AppUtils.showToast(this.activity.getResources().getString(2131231013));
            else if ("204".equals(results.getStatus()))
                AppUtils.showToast(this.activity.getResources().getString(2131230999));
            else
                AppUtils.showToast(this.activity.getResources().getString(2131231000));
        }
        else
        {
            AppUtils.showToast(this.activity.getResources().getString(2131231000));
        }
    }
}
