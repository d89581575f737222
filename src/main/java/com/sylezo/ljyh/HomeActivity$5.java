package com.sylezo.ljyh;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;
import com.sylezo.ljyh.util.StringUtils;

class HomeActivity$5 extends RequestCallBack<String>
{
    final HomeActivity activity;

    HomeActivity$5(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message)
    {
        this.activity.handler.sendEmptyMessage(0);
        this.activity.loginState = 0;
        this.activity.loginPending = false;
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
        AppUtils.logDebug("HomeFragment accountNet:" + responseInfo.result);
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$5$1(this));
        if ((results != null) && (results.getResult() != null) && (!StringUtils.isEmpty(results.getStatus())))
        {
            if (!"200".equals(results.getStatus()))
            {
                Intent intent = new Intent();
                intent.setClass(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
            else
            {
                this.activity.phone = ((UserInfo)results.getResult()).getPhone();
                MainApplication.userInfo = (UserInfo)results.getResult();
                MainApplication.cachedUserInfo = (UserInfo)results.getResult();
                MainApplication.userInfo.setEvent_session("LLWY");
                MainApplication.userType = ((UserInfo)results.getResult()).getIs_gesture();
                this.activity.loginPending = true;
                this.activity.loginState = 1;
                this.activity.handler.sendEmptyMessage(0);
            }
        }
        else
        {
            this.activity.handler.sendEmptyMessage(0);
            this.activity.loginState = 0;
            this.activity.loginPending = false;
        }
    }
}
