package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.Version;
import com.sylezo.ljyh.jsontools.JsonResults;

class HomeActivity$8$1 extends TypeToken<JsonResults<Version>>
{
    final HomeActivity$8 callback;

    HomeActivity$8$1(HomeActivity$8 callback)
    {
        this.callback = callback;
    }
}
