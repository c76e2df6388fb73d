/*
 * Hosts a ViewPager of four WeeklyDetailFragment pages, one per subject, and remembers which page
 * is showing. initData refills the static fragments list that WeeklyPagerAdapter reads for page
 * count and content, attaches the adapter and returns to currentPage; onPageSelected keeps
 * currentPage current, so a rebuilt pager reopens the last page. initData must run before
 * initView, which registers the page listener on the pager it looks up.
 */
package com.garreria.pizuoye.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能描述: 周报信息页面
 * @className WeeklyFragment
 * @packageName com.garreria.pizuoye.activity.fragment
 */
public class WeeklyFragment extends BaseFragment implements OnPageChangeListener {
	public static String TAG = "WeeklyFragment";
	private ViewPager viewPager;
	private FragmentManager childFragmentManager;
	/**
	 * Static and shared with WeeklyPagerAdapter; cleared before refilling, so it holds exactly
	 * four pages after each initData.
	 */
	static List fragments = new ArrayList();
	private WeeklyPagerAdapter pagerAdapter;

	private Boolean isFirst = true;

	/**
	 * Index of the selected page; starts at 0, the first subject.
	 */
	private int currentPage;

	private Context detailContext;

	private Handler handler;

	private boolean needLoad = true;

	public WeeklyFragment() {
		super();
	}

	public WeeklyFragment(KeKeApplication app, Activity parentActivity, Context context, Handler handler) {
		super(app, parentActivity, context);
		detailContext = context;
		this.app = app;
		this.handler = handler;
	}

	@Override
	protected void initData() {
		setTitle(null);

		viewPager = (ViewPager) this.getViewById(R.id.day_news_week);
		// A limit of 4 exceeds the three neighbours any of four pages can have, so all subject
		// pages stay alive and keep their loaded week while swiping.
		viewPager.setOffscreenPageLimit(4);
		childFragmentManager = getChildFragmentManager();

		fragments.clear();
		// 每个学科一个周报页面，学科名取自连续的字符串资源
		for (int i = 0; i < 4; i++) {
			WeeklyDetailFragment weeklyDetailFragment = new WeeklyDetailFragment(app, getActivity(), detailContext, app.getResources().getString(R.string.chinese + i));
			fragments.add(weeklyDetailFragment);
		}
		pagerAdapter = new WeeklyPagerAdapter(this, childFragmentManager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);
	}

	@Override
	protected void initView() {
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void initListener() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_main_weekly, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		currentPage = index;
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
