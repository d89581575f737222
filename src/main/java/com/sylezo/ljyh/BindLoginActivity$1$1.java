package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;

class BindLoginActivity$1$1 extends TypeToken<JsonResults<UserInfo>>
{
    final BindLoginActivity$1 callback;
    
    BindLoginActivity$1$1(final BindLoginActivity$1 callback) {
        this.callback = callback;
    }
}
