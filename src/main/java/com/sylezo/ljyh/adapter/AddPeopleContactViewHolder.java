/*
 * Plain holder for the views of one contact row (title, avatar, name, phone, check area and icon),
 * tied to the AddPeopleContactAdapter given to its constructor, which it keeps in a final field.
 */
package com.sylezo.ljyh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class AddPeopleContactViewHolder {
    final AddPeopleContactAdapter adapter;
    LinearLayout itemLayout;
    TextView titleView;
    ImageView avatarImage;
    TextView nameView;
    TextView phoneView;
    RelativeLayout checkArea;
    ImageView checkIcon;

    AddPeopleContactViewHolder(AddPeopleContactAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
