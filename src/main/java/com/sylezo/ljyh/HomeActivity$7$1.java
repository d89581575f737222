package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.UserInfo;
import com.sylezo.ljyh.jsontools.JsonResults;

class HomeActivity$7$1 extends TypeToken<JsonResults<UserInfo>>
{
    final HomeActivity$7 callback;

    HomeActivity$7$1(HomeActivity$7 callback)
    {
        this.callback = callback;
    }
}
