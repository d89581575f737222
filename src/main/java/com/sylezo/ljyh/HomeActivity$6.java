package com.sylezo.ljyh;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;

class HomeActivity$6 extends RequestCallBack<String>
{
    final HomeActivity activity;

    HomeActivity$6(HomeActivity activity)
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
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$6$1(this));
        if ((results != null) && (results.getResult() != null) && ("200".equals(results.getStatus())))
        {
            this.activity.loginPending = ((Boolean)results.getResult()).booleanValue();
            this.activity.loginState = 1;
            // 只有手机号的模式也要有 userInfo（号码、网络会话），首页按它查询流量
            if (this.activity.loginPending)
            {
                MainApplication.userInfo = new UserInfo();
                MainApplication.userInfo.setPhone(this.activity.phone);
                MainApplication.userInfo.setEvent_session("LLWY");
            }
        }
        this.activity.handler.sendEmptyMessage(0);
    }
}
