/*
 * Adapts the contacts list into rows with an avatar, name, phone and a check icon that reflects
 * each entry's isSelected. Views are recycled through an AddPeopleContactViewHolder kept as the
 * row's tag. A contact with a picture path loads it through xUtils BitmapUtils under a server
 * prefix; otherwise the launcher icon is set as the background.
 */
package com.sylezo.ljyh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.entities.ContactEntity2;

import java.util.ArrayList;

/**
 * 通讯录适配器
 */
public class AddPeopleContactAdapter extends BaseAdapter {
    /**
     * Stored, and a refresh is triggered, but getView reads only contacts.
     */
    private ArrayList<ContactEntity2> pendingContacts;
    /**
     * Drives getCount, getItem and getView. The caller's list object is kept as-is, so later
     * changes to it appear after notifyDataSetChanged.
     */
    private ArrayList<ContactEntity2> contacts;

    private Context context;
    private BitmapUtils bitmapUtils;

    public void setPendingContacts(ArrayList<ContactEntity2> pendingContacts) {
        this.pendingContacts = pendingContacts;
        notifyDataSetChanged();
    }

    public AddPeopleContactAdapter(ArrayList<ContactEntity2> contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ContactEntity2 entity = contacts.get(position);
        AddPeopleContactViewHolder holder;
        if (view == null) {
            holder = new AddPeopleContactViewHolder(this);
            // Inflated with a null parent, so the root layout parameters of contact_item_view are
            // not resolved against the list.
            view = LayoutInflater.from(context).inflate(R.layout.contact_item_view, null);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.titleView = (TextView) view.findViewById(R.id.title_view);
            holder.nameView = (TextView) view.findViewById(R.id.name_view);
            holder.avatarImage = (ImageView) view.findViewById(R.id.avatar_image);
            holder.checkArea = (RelativeLayout) view.findViewById(R.id.check_area);
            holder.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            holder.phoneView = (TextView) view.findViewById(R.id.phone_view);
            view.setTag(holder);

        } else {
            holder = (AddPeopleContactViewHolder) view.getTag();
        }
        // TextUtils.isEmpty covers both null and "", so either one takes the fallback branch.
        if (!TextUtils.isEmpty(entity.getPic())) {
            bitmapUtils.display(holder.avatarImage, "https://server.example:9090/AppServer/" + entity.getPic());
        } else {
            holder.avatarImage.setBackground(context.getResources().getDrawable(R.drawable.ic_launcher));
            // Clearing the image drawable keeps a recycled row from showing the previous contact's
            // avatar over the fallback background.
            holder.avatarImage.setImageDrawable(null);
        }
        // The check state is read on every bind, so a recycled row always shows the current
        // contact's selection.
        if (contacts.get(position).isSelected()) {
            holder.checkIcon.setImageResource(R.drawable.icon_orange_check);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_orange_uncheck);
        }
        holder.nameView.setText(entity.getName());
        holder.phoneView.setText(entity.getPhonenumber());

        return view;
    }
}
