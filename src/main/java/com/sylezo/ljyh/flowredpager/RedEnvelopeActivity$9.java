package com.sylezo.ljyh.flowredpager;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sylezo.ljyh.adapter.RedPaperAdapter;
import com.sylezo.ljyh.jsontools.JsonResults;
import com.sylezo.ljyh.jsontools.JsonTools;

import java.util.Collection;
import java.util.List;

class RedEnvelopeActivity$9 extends RequestCallBack<String>
{

    final RedEnvelopeActivity activity;
    private final int operType;

    RedEnvelopeActivity$9(RedEnvelopeActivity redenvelopeactivity, int i)
    {
        activity = redenvelopeactivity;
        operType = i;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        Toast.makeText(activity, activity.getResources().getString(2131230934), 1).show();
        activity.recordList.onRefreshComplete();
        activity.recordList.setBackgroundResource(2130837790);
        if(activity.redPaperAdapter != null)
            activity.redPaperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoading(long l, long l1, boolean flag)
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        JsonResults jsonresults = JsonTools.convertFromJson(responseinfo.result, new RedEnvelopeActivity$9$1(this));
        activity.recordList.onRefreshComplete();
        if(jsonresults != null && jsonresults.getStatus() != null)
        {
            String s = jsonresults.getStatus();
            if(activity.redPaperAdapter == null)
            {
                activity.redPaperAdapter = new RedPaperAdapter(activity.redPapers, activity);
                activity.recordList.setAdapter(activity.redPaperAdapter);
            }
            if(s.equals("200"))
            {
                if(activity.pageNumber == 1)
                {
                    activity.redPapers = (List)jsonresults.getResult();
                    activity.pageNumber = 1 + activity.pageNumber;
                    activity.redPaperAdapter.setRedPapers(activity.redPapers);
                    activity.hasMore = true;
                } else
                if(((List)jsonresults.getResult()).size() > 0)
                {
                    activity.redPapers.addAll((Collection)jsonresults.getResult());
                    activity.pageNumber = 1 + activity.pageNumber;
                    activity.redPaperAdapter.notifyDataSetChanged();
                } else
                {
                    activity.hasMore = false;
                    Toast.makeText(activity, activity.getResources().getString(2131230931), 1).show();
                }
                if(activity.redPapers.size() == 0)
                {
                	
                    if(operType == 0)
                        activity.recordList.setBackgroundResource(2130837701);
                    else
                    if(operType == 1)
                        activity.recordList.setBackgroundResource(2130837702);
                    activity.redPaperAdapter.notifyDataSetChanged();
                } else
                {
                    activity.recordList.setBackgroundResource(2131361799);
                    activity.redPaperAdapter.notifyDataSetChanged();
                }
            }
        } else
        {
            Toast.makeText(activity, activity.getResources().getString(2131230934), 1).show();
            activity.recordList.setBackgroundResource(2130837790);
            if(activity.redPaperAdapter != null)
                activity.redPaperAdapter.notifyDataSetChanged();
        }
    }
}
