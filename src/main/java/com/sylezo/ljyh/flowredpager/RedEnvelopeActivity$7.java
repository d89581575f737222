package com.sylezo.ljyh.flowredpager;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedEnvelopeActivity$7
    implements PullToRefreshBase.OnRefreshListener<ListView>
{

    final RedEnvelopeActivity activity;

    RedEnvelopeActivity$7(RedEnvelopeActivity redenvelopeactivity)
    {
        activity = redenvelopeactivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        if(pulltorefreshbase.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
        {
            activity.pageNumber = 1;
            RedEnvelopeActivity.requestPage(activity, activity.pageNumber);
        } else
        if(activity.hasMore)
            RedEnvelopeActivity.requestPage(activity, activity.pageNumber);
        else
            activity.recordList.onRefreshComplete();
    }
}
