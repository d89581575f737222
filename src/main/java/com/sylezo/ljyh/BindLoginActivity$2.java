package com.sylezo.ljyh;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylezo.ljyh.util.AppUtils;

class BindLoginActivity$2 extends RequestCallBack<String>
{
    final BindLoginActivity activity;
    
    BindLoginActivity$2(final BindLoginActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String s) {
        AppUtils.logDebug("BindLoginActivity获取验证码产生异常" + s);
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        AppUtils.logDebug("从验证码接口返回的数据,result:" + responseInfo.result + ",code:" + responseInfo.statusCode);
    }
}
