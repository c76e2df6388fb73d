/*
 * Shows one subject's weekly report a week at a time, with previous and next buttons and
 * pull-to-refresh. Every fetch goes through loadWeekList, which picks the week through createTime
 * and hands the reply to WeeklyDetailResponseHandler; that handler replaces weekInfo, resets
 * createTime to the returned week's start and calls updateView. initData must run before initView
 * and initListener, since both use the views it looks up.
 */
package com.garreria.pizuoye.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.WeeklyDetailAdapter;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseFragment;
import com.garreria.pizuoye.model.Homework;
import com.garreria.pizuoye.util.DateUtil;
import com.garreria.pizuoye.util.MessageUtils;
import com.garreria.pizuoye.util.Requester;
import com.garreria.pizuoye.listview.pulltorefresh.Mode;
import com.garreria.pizuoye.listview.pulltorefresh.OnRefreshListener;
import com.garreria.pizuoye.listview.pulltorefresh.PullToRefreshBase;
import com.garreria.pizuoye.listview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述: 周报信息
 * @className WeeklyDetailFragment
 * @packageName com.garreria.pizuoye.activity.fragment
 */
public class WeeklyDetailFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
	public static String TAG = "WeeklyDetailFragment";
	/**
	 * Subject name given by the parent; it becomes the title and the subjectType parameter, and is
	 * left out of the URL when empty.
	 */
	private String subjectType;

	private RelativeLayout networkLayout;

	PullToRefreshListView weeklyListView;
	private TextView emptyView;

	private TextView weekRangeText;
	private TextView previousWeekButton;
	private TextView nextWeekButton;

	private WeeklyDetailAdapter adapter;

	/**
	 * Raw map holding String values plus selectType as an Integer; loadWeekList casts each entry
	 * back to the type it put in.
	 */
	private Map requestParams;
	/**
	 * Week being shown; starts empty, so updateView fills in the current week until a reply
	 * arrives.
	 */
	Homework weekInfo = new Homework();
	private ArrayList weekItems = new ArrayList();

	/**
	 * -1 reloads the same week, 0 asks for the previous week and 1 for the next.
	 */
	private int selectType = -1;

	private boolean firstLoad = true;
	
	/**
	 * Reference date of the last request; null until the first reply or button press, so the first
	 * load sends no createTime.
	 */
	String createTime;

	public WeeklyDetailFragment() {
		super();
	}

	public WeeklyDetailFragment(KeKeApplication app, Activity parentActivity, Context context, String subjectType) {
		super(app, parentActivity, context);
		this.subjectType = subjectType;
	}

	/**
	 * Going back sends the current start date with selectType 0 and going forward the end date
	 * with 1, each also saved in createTime; -1 resends the saved createTime and leaves selectType
	 * out of the URL. Without a network it shows the offline layout and returns without
	 * requesting.
	 */
	private void loadWeekList(int selectType) {
		if (!MessageUtils.isNetworkConnected(getActivity())) {
			// no network connected
			networkLayout.setVisibility(View.VISIBLE);
			weeklyListView.setVisibility(View.GONE);
			showNetworkError();
			return;
		}
		networkLayout.setVisibility(View.GONE);
		requestParams = new HashMap();
		requestParams.put("subjectType", subjectType);
		requestParams.put("selectType", selectType);
		switch (selectType) {
			case 1:
				createTime = weekInfo.getEndDate();
				requestParams.put("createTime", weekInfo.getEndDate());
				break;
			case 0:
				createTime = weekInfo.getStartDate();
				requestParams.put("createTime", weekInfo.getStartDate());
				break;
			case -1:
				if (!TextUtils.isEmpty(createTime)) {
					requestParams.put("createTime", createTime);
				}
				break;
			default:
				break;
		}
		// 拼接周报列表的请求地址，只带上有值的参数
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("weekListSubject");
		builder.addParam("userId", KeKeApplication.getInstance().getUserInfo().getUserId());
		if (requestParams != null) {
			if (!TextUtils.isEmpty((String) requestParams.get("subjectType"))) {
				builder.addParam("subjectType", requestParams.get("subjectType"));
			}
			if (!TextUtils.isEmpty((String) requestParams.get("createTime"))) {
				builder.addParam("createTime", requestParams.get("createTime"));
			}
			// The cast holds because selectType was put as an autoboxed int; -1 is the only value
			// left out.
			if (((Integer) requestParams.get("selectType")).intValue() != -1) {
				builder.addParam("selectType", requestParams.get("selectType"));
			}
		}
		String url = builder.build();
		System.out.println(TAG + " : " + url);
		showLoading("请稍后……");
		Requester.get(url, new WeeklyDetailResponseHandler(this));
	}


	@Override
	protected void initData() {
		setTitle(subjectType + "周报");
		setIconText("");

		networkLayout = (RelativeLayout) this.getViewById(R.id.layout_finish_network);
		weeklyListView = (PullToRefreshListView) this.getViewById(R.id.lv_weekly_detail);
		emptyView = (TextView) this.getViewById(R.id.tv_no_weekly);

		weekRangeText = (TextView) this.getViewById(R.id.tv_weekly);
		previousWeekButton = (TextView) this.getViewById(R.id.tv_week_up);
		nextWeekButton = (TextView) this.getViewById(R.id.tv_week_down);

		adapter = new WeeklyDetailAdapter(app, weekItems);
		weeklyListView.setAdapter(adapter);
		weeklyListView.setMode(Mode.PULL_FROM_START);

	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Do work to refresh the list here.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + label);
		// Labels are set and the list reloaded only while the view is refreshing; the reply
		// handler ends that state with onRefreshComplete.
		if (refreshView.isRefreshing()) {
			weeklyListView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
			weeklyListView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			weeklyListView.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
			loadWeekList(-1);
		}
	}

	@Override
	protected void onIconClick() {
		// The header icon reloads the same week, as pull-to-refresh does.
		loadWeekList(-1);
	}

	@Override
	protected void initView() {
		networkLayout.setOnClickListener(this);
		previousWeekButton.setOnClickListener(this);
		nextWeekButton.setOnClickListener(this);
		weeklyListView.setOnRefreshListener(this);
	}

	@Override
	protected void initListener() {
		// 第一次进入时请求数据，之后只根据已有数据刷新界面
		if (firstLoad) {
			// Cleared before loading, so any later call redraws from the held weekInfo instead of
			// requesting again.
			firstLoad = false;
			loadWeekList(-1);
		} else {
			updateView();
		}
	}

	/**
	 * 
	 * 功能描述：根据infos更新界面 void
	 */
	protected void updateView() {
		// 当周数据为空时，手动设置日期（第一次加载和数据错误时）
		if (weekInfo == null || TextUtils.isEmpty(weekInfo.getStartDate())) {
			// formatWeekRange gives start and end joined by a comma; both halves are stored so the
			// range text, which takes characters 5 to 9 of each date and so needs at least ten
			// characters, and the next-button check have dates.
			String week = DateUtil.formatWeekRange(new Date());
			String startDate = week.split(",")[0];
			String endDate = week.split(",")[1];
			weekInfo.setStartDate(startDate);
			weekInfo.setEndDate(endDate);
		}
		// 显示当前星期的日期
		weekRangeText.setText(weekInfo.getStartDate().substring(5, 10) + "~" + weekInfo.getEndDate().substring(5, 10));

		// The adapter is rebuilt only for a non-empty week; otherwise the list is hidden behind
		// the empty view.
		weekItems = weekInfo.getAnswers();
		if (weekItems.size() == 0) {
			weeklyListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			adapter = new WeeklyDetailAdapter(app, weekItems);
			weeklyListView.setAdapter(adapter);
			emptyView.setVisibility(View.GONE);
			weeklyListView.setVisibility(View.VISIBLE);
		}
		// 下周日如果超过当前时间，则置灰
		long nextWeekEnd =DateUtil.parseFullTime(weekInfo.getEndDate()) + DateUtils.WEEK_IN_MILLIS;
		// WEEK_IN_MILLIS is 604,800,000 ms, so for an end date six days ago the sum is still in
		// the future and the button stays grey and unclickable.
		if (nextWeekEnd > System.currentTimeMillis()) {
			nextWeekButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_bg_gray));
			nextWeekButton.setClickable(false);
		} else {
			nextWeekButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_bg_subjects));
			nextWeekButton.setClickable(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The offline layout also lands here and falls to default, so tapping it retries the same
		// week.
		switch (v.getId()) {
			case R.id.tv_week_down:
				selectType = 1;
				break;
			case R.id.tv_week_up:
				selectType = 0;
				break;
			default:
				selectType = -1;
				break;
		}
		loadWeekList(selectType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_weekly_detail, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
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
