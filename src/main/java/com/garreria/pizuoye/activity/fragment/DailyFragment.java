/*
 * Builds a ViewPager of seven DailyDateFragment pages, from six days before today through today,
 * and opens on the last page. On each page change it sends that page's day to the handler the
 * parent supplied. The pages live in the static fragments list, which initData clears and refills,
 * so each initData replaces the pages built before.
 */
package com.garreria.pizuoye.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseFragment;
import com.garreria.pizuoye.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 功能描述: 每日作业页面，最近七天每天一页，最后一页是今天
 * @className DailyFragment
 * @packageName com.garreria.pizuoye.activity.fragment
 */
public class DailyFragment extends BaseFragment implements OnPageChangeListener {
	public static String TAG = "DailyFragment";
	private ViewPager viewPager;
	/**
	 * Static and shared with DailyPagerAdapter, like WeeklyFragment.fragments; initData refills it.
	 */
	static List fragments = new ArrayList();
	private DailyPagerAdapter pagerAdapter;
	/**
	 * Set only by the four-argument constructor; onPageSelected needs it.
	 */
	private Handler handler;

	public DailyFragment() {
		super();
	}

	public DailyFragment(KeKeApplication app, Activity parentActivity, Context context, Handler handler) {
		super(app, parentActivity, context);
		this.handler = handler;
	}

	@Override
	protected void initData() {
		setTitle(null);

		viewPager = (ViewPager) this.getViewById(R.id.vp_daily);
		fragments.clear();
		// 从六天前到今天
		Calendar day = Calendar.getInstance();
		// Starts six days back. The loop adds a page and then steps one day, so the seven pages
		// run from today minus six to today, each at the current time of day, and index 6 is
		// today.
		day.add(Calendar.DAY_OF_YEAR, -6);
		for (int i = 0; i < 7; i++) {
			fragments.add(new DailyDateFragment(app, getActivity(), context, day.getTimeInMillis()));
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		pagerAdapter = new DailyPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Opens on the last page, today.
		viewPager.setCurrentItem(fragments.size() - 1);
	}

	@Override
	protected void initView() {
		viewPager.setOnPageChangeListener(this);
		// setCurrentItem ran before the listener was attached, so no callback fired for it; this
		// call sends the date of the opening page.
		onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	protected void initListener() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_main_daily, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * 日课按钮显示当前页的日期
	 */
	@Override
	public void onPageSelected(int index) {
		// Posts message 2000 with the day text as obj to the parent's handler; index must fall
		// within the seven pages.
		long date = ((DailyDateFragment) fragments.get(index)).date;
		handler.obtainMessage(2000, DateUtil.formatMillis(date, DateUtil.dayFormat)).sendToTarget();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 页面数据统计
		b_2.b(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a(TAG);
	}

}
