/*
 * Feeds the face ViewPager three pages, each a view built by FacePageFactory for its position.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 每个GridView占一页，共三页
 */
public class ViewPagerAdapter extends PagerAdapter
{

    private Context context;

    public ViewPagerAdapter(Context context)
    {
        super();
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page view itself is the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same view that instantiateItem added to the container.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = FacePageFactory.getInstance().getPageView(context, position);
        container.addView(view);
        return view;
    }

}
