/*
 * Feeds DailyFragment's shared static fragment list to a ViewPager: the page count is the list
 * size and page n is element n, so the list must be filled before paging.
 */
package com.garreria.pizuoye.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class DailyPagerAdapter extends FragmentStatePagerAdapter {
	final DailyFragment fragment;

	public DailyPagerAdapter(DailyFragment dailyFragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		fragment = dailyFragment;
	}

	@Override
	public int getCount() {
		return DailyFragment.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) DailyFragment.fragments.get(position);
	}

}
