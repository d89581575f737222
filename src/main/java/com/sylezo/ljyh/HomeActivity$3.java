package com.sylezo.ljyh;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.AppUtils;

class HomeActivity$3 extends RequestCallBack<String>
{
    final HomeActivity activity;

    HomeActivity$3(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message)
    {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131230991), 0).show();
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
        AppUtils.logDebug("HomeFragment bankNet:" + responseInfo);
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$3$1(this));
        if ((results != null) && ((results.getResult() != null) || "206".equals(results.getStatus())))
        {
            String status = results.getStatus();
            AppUtils.logDebug("HomeFragment bankNet:" + status);
            if ("200".equals(status))
            {
                MainApplication.currentBank = (BankEntity)results.getResult();
                AppUtils.logDebug("HomeFragment bankNet:" + results.getResult());
            }
            else if ("206".equals(status))
            {
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                AppUtils.showToast(this.activity.getResources().getString(2131231018));
                this.activity.finish();
            }
        }
        else
        {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131230990), 0).show();
        }
    }
}
