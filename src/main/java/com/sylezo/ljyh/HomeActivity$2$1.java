package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;

class HomeActivity$2$1 extends TypeToken<JsonResults<UserInfo>>
{
    final HomeActivity$2 callback;

    HomeActivity$2$1(HomeActivity$2 callback)
    {
        this.callback = callback;
    }
}
