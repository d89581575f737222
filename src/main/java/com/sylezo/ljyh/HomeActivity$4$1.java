package com.sylezo.ljyh;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.AccountEntity;
import com.sylezo.ljyh.jsontools.JsonResults;

import java.util.List;

class HomeActivity$4$1 extends TypeToken<JsonResults<List<AccountEntity>>>
{
    final HomeActivity$4 callback;

    HomeActivity$4$1(HomeActivity$4 callback)
    {
        this.callback = callback;
    }
}
