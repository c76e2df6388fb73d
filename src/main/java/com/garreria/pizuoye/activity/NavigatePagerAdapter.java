/*
 * Feeds the intro pages from NavigateActivity.pages to the ViewPager, using each page View itself
 * as the key object.
 */
package com.garreria.pizuoye.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class NavigatePagerAdapter extends PagerAdapter
{

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public final int getCount()
    {
        return activity.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        ((ViewPager)container).addView((View)activity.pages.get(position), 0);
        return activity.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    NavigatePagerAdapter(NavigateActivity activity)
    {
        super();
        this.activity = activity;
    }


    final NavigateActivity activity;
}
