package com.sylezo.ljyh.flowredpager;

import android.view.View;

class RedEnvelopeActivity$3
    implements android.view.View.OnClickListener
{

    final RedEnvelopeActivity activity;

    RedEnvelopeActivity$3(RedEnvelopeActivity redenvelopeactivity)
    {
        activity = redenvelopeactivity;
    }

    public void onClick(View view)
    {
        activity.showEmptyPanel();
        activity.newRedPaperTab.setBackgroundResource(2130837955);
        activity.newRedPaperTab.setTextColor(activity.getResources().getColor(2131361799));
        activity.receivedTab.setBackgroundResource(2130837767);
        activity.receivedTab.setTextColor(activity.getResources().getColor(2131361962));
        activity.sentTab.setBackground(null);
        activity.sentTab.setTextColor(activity.getResources().getColor(2131361962));
    }
}
