package com.sylezo.ljyh.flowredpager;

import android.view.View;

class RedEnvelopeActivity$6
    implements android.view.View.OnClickListener
{

    final RedEnvelopeActivity activity;

    RedEnvelopeActivity$6(RedEnvelopeActivity redenvelopeactivity)
    {
        activity = redenvelopeactivity;
    }

    public void onClick(View view)
    {
        activity.headerBar.setBackground(null);
        activity.emptyLayout.setVisibility(8);
        activity.recordList.setBackgroundResource(2131361799);
        activity.redPapers.clear();
        activity.pageNumber = 1;
        activity.isSendList = true;
        activity.sentTab.setBackgroundResource(2130837956);
        activity.sentTab.setTextColor(activity.getResources().getColor(2131361799));
        activity.receivedTab.setBackgroundResource(2130837767);
        activity.receivedTab.setTextColor(activity.getResources().getColor(2131361962));
        activity.newRedPaperTab.setBackgroundResource(0);
        activity.newRedPaperTab.setTextColor(activity.getResources().getColor(2131361962));
        activity.showSentPanel();
    }
}
