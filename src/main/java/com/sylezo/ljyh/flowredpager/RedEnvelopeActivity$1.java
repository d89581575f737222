package com.sylezo.ljyh.flowredpager;

import android.text.Editable;
import android.text.TextWatcher;

class RedEnvelopeActivity$1 implements TextWatcher{
    final RedEnvelopeActivity activity;

    RedEnvelopeActivity$1(RedEnvelopeActivity redenvelopeactivity)
    {
        activity = redenvelopeactivity;
    }

    public void afterTextChanged(Editable editable)
    {
        if("".equals(editable.toString()))
            activity.payLabel.setText((new StringBuilder("\u652F\u4ED8\u6D41\u91CF")).append(0).append("MB").toString());
        else
            activity.payLabel.setText((new StringBuilder("\u652F\u4ED8\u6D41\u91CF")).append(editable.toString()).append("MB").toString());
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
