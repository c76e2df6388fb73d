/*
 * Serves WeeklyFragment's static page list to its ViewPager: getCount is the list size and getItem
 * casts the element at that index, so page order equals list order.
 */
package com.garreria.pizuoye.activity.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class WeeklyPagerAdapter extends FragmentStatePagerAdapter {
	final WeeklyFragment fragment;

	public WeeklyPagerAdapter(WeeklyFragment weeklyFragment, FragmentManager fm) {
		super(fm);
		fragment = weeklyFragment;
	}

	@Override
	public int getCount() {
		return WeeklyFragment.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) WeeklyFragment.fragments.get(position);
	}

}
