/*
 * Serves a fixed list of prebuilt page views to a ViewPager. The object for each page is the View
 * itself, which isViewFromObject matches by identity.
 */
package com.sylezo.ljyh.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter{

	private  List<View> pages;
	public MyViewPagerAdapter(List<View> pages){
		this.pages=pages;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
		
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 // A page still attached to a parent is detached by clearing all of that parent's
		 // children, because addView throws if the child already has a parent.
		 ViewParent vp =pages.get(position).getParent(); 
	     if (vp!=null){ 
	         ViewGroup parent = (ViewGroup)vp; 
	         parent.removeAllViews(); 
	     } 
		container.addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
