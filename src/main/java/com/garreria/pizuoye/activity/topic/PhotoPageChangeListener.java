/*
 * Keeps the viewer's currentIndex equal to the selected pager page, which the delete listener uses
 * to choose the photo to remove; scroll callbacks are ignored.
 */
package com.garreria.pizuoye.activity.topic;

import android.support.v4.view.ViewPager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener
{
	PhotoPageChangeListener(final PhotoActivity activity)
	{
		super();
		this.activity=activity;
	}
	final PhotoActivity activity;
	@Override
	public final void onPageScrollStateChanged(int state)
	{

	}
	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels)
	{

	}
	@Override
	public final void onPageSelected(int pos)
	{
		activity.currentIndex = pos;
	}
}
