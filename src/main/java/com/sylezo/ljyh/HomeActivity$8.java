package com.sylezo.ljyh;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torlaren.app.monitor.monitorlibrary.library.MonitorUtil;
import com.sylezo.ljyh.entities.Version;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.StringUtils;

class HomeActivity$8 extends RequestCallBack<String>
{
    final HomeActivity activity;

    HomeActivity$8(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String message)
    {
        MonitorUtil.onExceptionCaught("HttpException", exception.getMessage());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        JsonResults results = JsonTools.convertFromJson(responseInfo.result, new HomeActivity$8$1(this));
        if ((!StringUtils.isEmpty(results)) && (!StringUtils.isEmpty(results.getResult())) && ("200".equals(results.getStatus())))
        {
            Version version = (Version)results.getResult();
            if (version != null)
                this.activity.markUpdateAvailable(version);
        }
    }
}
