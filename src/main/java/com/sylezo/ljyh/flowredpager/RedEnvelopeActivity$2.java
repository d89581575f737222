package com.sylezo.ljyh.flowredpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.sylezo.ljyh.setting.PopupManager;
import com.sylezo.ljyh.util.StringUtils;

class RedEnvelopeActivity$2
    implements android.widget.AdapterView.OnItemClickListener
{

    final RedEnvelopeActivity activity;
    private final ArrayAdapter adapter;

    RedEnvelopeActivity$2(RedEnvelopeActivity redenvelopeactivity, ArrayAdapter arrayadapter)
    {
        activity = redenvelopeactivity;
        adapter = arrayadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = (String)adapter.getItem(i);
        activity.messageText.setText(s);
        PopupManager.getInstance().dismissPopup(activity.popupWindow5);
        activity.headerBar.setBackground(StringUtils.getDrawable(activity, 2130837646));
    }
}
