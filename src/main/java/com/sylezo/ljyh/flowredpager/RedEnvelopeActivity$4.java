package com.sylezo.ljyh.flowredpager;

import android.view.View;

class RedEnvelopeActivity$4
    implements android.view.View.OnClickListener
{

    final RedEnvelopeActivity activity;

    RedEnvelopeActivity$4(RedEnvelopeActivity redenvelopeactivity)
    {
        activity = redenvelopeactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
