package com.sylezo.ljyh;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sylezo.ljyh.util.SharedPrefsHelper;

class HomeActivity$1 extends Handler {
    final HomeActivity activity;

    HomeActivity$1(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if (("1".equals(MainApplication.userType)) && ("1".equals(SharedPrefsHelper.getInstance(this.activity).getString("HandPasswordFlag"))))
        {
            Intent gestureIntent = new Intent(this.activity, UnlockGesturePasswordActivity.class);
            this.activity.startActivity(gestureIntent);
        }
        else if ((this.activity.loginPending) && (this.activity.loginState == 1))
        {
            if (!TextUtils.isEmpty(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
            {
                if ("1".equals(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
                    this.activity.autoLogin();
                else
                {
                    MainApplication.pendingText = this.activity.phone;
                    MainApplication.loginState = 2;
                    this.activity.initData();
                }
            }
            else
            {
                MainApplication.pendingText = this.activity.phone;
                MainApplication.loginState = 2;
                this.activity.initData();
            }
            this.activity.loginState = 0;
            this.activity.loginPending = false;
        }
        else if (!TextUtils.isEmpty(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
        {
            if ("1".equals(SharedPrefsHelper.getInstance(this.activity).getString("zidongdenglu")))
                this.activity.autoLogin();
            else
            {
                Intent loginIntent = new Intent();
                loginIntent.setClass(this.activity, LoginActivity.class);
                this.activity.startActivity(loginIntent);
                this.activity.finish();
                this.activity.loginState = 0;
                this.activity.loginPending = false;
            }
        }
        else
        {
            Intent loginIntent = new Intent();
            loginIntent.setClass(this.activity, LoginActivity.class);
            this.activity.startActivity(loginIntent);
            this.activity.finish();
            this.activity.loginState = 0;
            this.activity.loginPending = false;
        }
    }
}
