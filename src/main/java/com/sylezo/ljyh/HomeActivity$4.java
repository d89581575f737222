package com.sylezo.ljyh;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;

import java.util.List;

class HomeActivity$4 extends RequestCallBack<String>
{
    final HomeActivity activity;

    HomeActivity$4(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message)
    {
        AccountEntity accountEntity = new AccountEntity();
        MainApplication.accountList.add(accountEntity);
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131230993), 0).show();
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
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$4$1(this));
        if ((results != null) && (results.getResult() != null) && (((List)results.getResult()).size() > 0))
        {
            MainApplication.accountList = (List)results.getResult();
        }
        else
        {
            AccountEntity accountEntity = new AccountEntity();
            MainApplication.accountList.add(accountEntity);
        }
    }
}
