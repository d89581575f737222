package com.sylezo.ljyh;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;

class HomeActivity$2 extends RequestCallBack<String>
{
    final HomeActivity activity;

    HomeActivity$2(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message)
    {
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
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$2$1(this));
        if ((results != null) && (results.getResult() != null))
        {
            MainApplication.userInfo = (UserInfo)results.getResult();
            this.activity.initData();
        }
    }
}
