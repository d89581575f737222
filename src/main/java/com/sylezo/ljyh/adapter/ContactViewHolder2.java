package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ContactViewHolder2 {
    final ContactAdapter2 adapter;
    LinearLayout itemLayout;
    TextView titleView;
    ImageView avatarImage;
    TextView nameView;
    TextView phoneView;
    RelativeLayout checkArea;
    ImageView checkIcon;

    ContactViewHolder2(ContactAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }
}
