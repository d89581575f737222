package com.sylezo.ljyh;

import android.view.View;

class BkRookieActivity$1 implements View.OnClickListener {
    final BkRookieActivity activity;
    
    BkRookieActivity$1(final BkRookieActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
