package com.sylezo.ljyh.flowredpager;

import android.view.View;

class RedEnvelopeActivity$5
    implements android.view.View.OnClickListener
{

    final RedEnvelopeActivity activity;

    RedEnvelopeActivity$5(RedEnvelopeActivity redenvelopeactivity)
    {
        activity = redenvelopeactivity;
    }

    public void onClick(View view)
    {
        activity.headerBar.setBackground(null);
        activity.emptyLayout.setVisibility(8);
        activity.recordList.setBackgroundResource(2131361799);
        activity.pageNumber = 1;
        activity.redPapers.clear();
        activity.isSendList = false;
        activity.receivedTab.setBackgroundColor(activity.getResources().getColor(2131361962));
        activity.receivedTab.setTextColor(activity.getResources().getColor(2131361799));
        activity.newRedPaperTab.setBackground(null);
        activity.newRedPaperTab.setTextColor(activity.getResources().getColor(2131361962));
        activity.sentTab.setBackground(null);
        activity.sentTab.setTextColor(activity.getResources().getColor(2131361962));
        activity.showReceivedPanel();
    }
}
