package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.jsontools.JsonResults;

class HomeActivity$6$1 extends TypeToken<JsonResults<Boolean>>
{
    final HomeActivity$6 callback;

    HomeActivity$6$1(HomeActivity$6 callback)
    {
        this.callback = callback;
    }
}
