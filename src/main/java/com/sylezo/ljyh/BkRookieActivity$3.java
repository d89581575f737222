package com.sylezo.ljyh;

import android.view.View;
import android.widget.AdapterView;

import com.baseanimation.ui.customview.gallerylistview.GalleryAdapter;

class BkRookieActivity$3 implements AdapterView.OnItemSelectedListener
{
    private final GalleryAdapter adapter;
    final BkRookieActivity activity;
    
    BkRookieActivity$3(final BkRookieActivity activity, final GalleryAdapter adapter) {
        super();
        this.activity = activity;
        this.adapter = adapter;
    }
    
    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int index, final long n) {
        this.adapter.setSelectedIndex(index);
    }
    
    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
