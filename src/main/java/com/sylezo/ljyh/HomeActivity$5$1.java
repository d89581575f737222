package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;

class HomeActivity$5$1 extends TypeToken<JsonResults<UserInfo>>
{
    final HomeActivity$5 callback;

    HomeActivity$5$1(HomeActivity$5 callback)
    {
        this.callback = callback;
    }
}
