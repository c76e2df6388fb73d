package com.garreria.pizuoye.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages come from activity.pages; count and positions follow that list.
 */
final class NavigatePagerAdapter extends PagerAdapter
{

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        ((ViewPager)viewgroup).removeView((View)obj);
    }

    @Override
    public final int getCount()
    {
        return activity.pages.size();
    }

    /**
     * The page view itself is the key, and isViewFromObject compares it by identity.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        ((ViewPager)viewgroup).addView((View)activity.pages.get(i), 0);
        return activity.pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    NavigatePagerAdapter(NavigateActivity navigateactivity)
    {
        super();
        activity = navigateactivity;
    }


    final NavigateActivity activity;
}
