package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.BankEntity;
import com.sylezo.ljyh.jsontools.JsonResults;

class HomeActivity$3$1 extends TypeToken<JsonResults<BankEntity>>
{
    final HomeActivity$3 callback;

    HomeActivity$3$1(HomeActivity$3 callback)
    {
        this.callback = callback;
    }
}
