/*
 * Pager adapter over a list of page views that are already built. count is cached from the list
 * and updated by setPages. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every page after a deletion. Page indexes are taken modulo count when views are added
 * and removed.
 */
package com.garreria.pizuoye.activity.topic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter 
{
	final PhotoActivity activity;
	private ArrayList pages;
    private int count;

	public PhotoPagerAdapter(final PhotoActivity activity, ArrayList	pages) {
		super();
		this.activity = activity;
		this.pages	= pages;
		// A null list gives zero pages.
		count	= (pages == null) ? 0 : pages.size();
	}
	
	public final void setPages(ArrayList pages) {
		this.pages	= pages;
		count	= (pages == null) ? 0 : pages.size();
	}

	@Override
	public final void destroyItem(View view, int index, Object object) {
	    ((ViewPager)view).removeView((View)pages.get(index % count));
	} 

	@Override
	public final void finishUpdate(View view) {
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final int getItemPosition(Object object)	{
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View view, int index) {
		// Any exception from addView is swallowed; the page view is still returned as the item
		// key.
		try {
			((ViewPager)view).addView((View)pages.get(index % count), 0);
		} catch(Exception e) {
		}
		return pages.get(index % count);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)	{
		return view == object;
	}
}
