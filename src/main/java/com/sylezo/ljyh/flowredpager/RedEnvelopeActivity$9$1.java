package com.sylezo.ljyh.flowredpager;

import com.google.gson.reflect.TypeToken;
import com.sylezo.ljyh.entities.RedPaperEntity;
import com.sylezo.ljyh.jsontools.JsonResults;

import java.util.List;

class RedEnvelopeActivity$9$1 extends TypeToken<JsonResults<List<RedPaperEntity>>>
{

    final RedEnvelopeActivity$9 outer;

    RedEnvelopeActivity$9$1(RedEnvelopeActivity$9 callback)
    {
        outer = callback;
    }

}
