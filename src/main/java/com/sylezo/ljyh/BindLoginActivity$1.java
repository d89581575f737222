package com.sylezo.ljyh;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;
import com.sylezo.ljyh.util.SharedPrefsHelper;

/**
 * 注册结果回调接口
 */
class BindLoginActivity$1 extends RequestCallBack<String>
{
    final BindLoginActivity activity;
    
    BindLoginActivity$1(final BindLoginActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onFailure(final HttpException e, final String s) {
        Toast.makeText(this.activity, this.activity.getResources().getString(2131230949), 0).show();
    }
    
    @Override
    public void onLoading(final long n, final long n2, final boolean b) {
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        final JsonResults<UserInfo> results = JsonTools.convertFromJson(responseInfo.result, new BindLoginActivity$1$1(this));
        if ("200".equals(results.getStatus())) {
            final UserInfo userInfo = (UserInfo) results.getResult();
            userInfo.setPhone(this.activity.phoneInput.getText().toString());
            MainApplication.userInfo = userInfo;
            Toast.makeText(this.activity, this.activity.getResources().getString(2131230968), 0).show();
            this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
            SharedPrefsHelper.getInstance(this.activity).putString("phone", this.activity.phoneInput.getText().toString());
            SharedPrefsHelper.getInstance(this.activity).putString("password", "");
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, this.activity.getResources().getString(2131230969), 0).show();
    }
}
