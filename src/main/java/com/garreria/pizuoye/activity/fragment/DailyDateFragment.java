/*
 * Shows one day's assignment. On start and on each pull from the top, it requests listAssignment
 * for the user and this page's date, shows a loading notice, and hands the reply to
 * DailyDateResponseHandler. updateHomeworkView fills the list with the answer image URLs and shows
 * the star rating only when the assignment's flag is 0. A rating change opens RewardDialog,
 * confirmReward posts evaluateAssignment with the stars, and onEvaluateSuccess locks the bar. The
 * assignment, date and several views are package-private, so classes in the same package can reach
 * them.
 */
package com.garreria.pizuoye.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.DailyAnswerAdapter;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseFragment;
import com.garreria.pizuoye.dialog.RewardDialog;
import com.garreria.pizuoye.listview.pulltorefresh.Mode;
import com.garreria.pizuoye.listview.pulltorefresh.OnRefreshListener;
import com.garreria.pizuoye.listview.pulltorefresh.PullToRefreshBase;
import com.garreria.pizuoye.listview.pulltorefresh.PullToRefreshListView;
import com.garreria.pizuoye.model.Assignment;
import com.garreria.pizuoye.util.DateUtil;
import com.garreria.pizuoye.util.Requester;

/**
 * 
 * 功能描述: 一天的作业：老师解答的图片和评价
 * @className DailyDateFragment
 * @packageName com.garreria.pizuoye.activity.fragment
 */
public class DailyDateFragment extends BaseFragment implements OnRefreshListener, RatingBar.OnRatingBarChangeListener {
	public static String TAG = "DailyDateFragment";
	long date; // 这一页的日期

	PullToRefreshListView pullRefreshView;
	private TextView emptyView;
	LinearLayout evaluateLayout;
	private RatingBar ratingBar;

	/**
	 * Read by updateHomeworkView and confirmReward. This class never assigns it, so a same-package
	 * caller must set it before either runs.
	 */
	Assignment assignment;
	String releaseTime;

	public DailyDateFragment() {
		super();
	}

	/**
	 * The only constructor that sets date; the no-argument form leaves it 0.
	 */
	public DailyDateFragment(KeKeApplication app, Activity parentActivity, Context context, long date) {
		super(app, parentActivity, context);
		this.date = date;
	}

	/**
	 * 请求这一天的作业
	 */
	private void loadAssignment() {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("listAssignment");
		builder.addParam("userId", KeKeApplication.getInstance().getUserInfo().getUserId());
		// The date is sent in the same dateFormat used for the title, so the page and the request
		// refer to the same day. Each call, whether the first load or a refresh, shows the loading
		// notice again.
		builder.addParam("date", DateUtil.formatMillis(date, DateUtil.dateFormat));
		showLoading("请稍后……");
		Requester.get(builder.build(), new DailyDateResponseHandler(this));
	}

	/**
	 * Must run before initView, which uses pullRefreshView and ratingBar found here.
	 */
	@Override
	protected void initData() {
		setTitle(DateUtil.formatMillis(date, DateUtil.dateFormat));

		pullRefreshView = (PullToRefreshListView) this.getViewById(R.id.lv_daily_answer);
		emptyView = (TextView) this.getViewById(R.id.tv_no_daily);
		evaluateLayout = (LinearLayout) this.getViewById(R.id.layout_daily_evaluate);
		ratingBar = (RatingBar) this.getViewById(R.id.rb_daily_stars);
		// Only a pull from the top of the list triggers onRefresh.
		pullRefreshView.setMode(Mode.PULL_FROM_START);
	}

	@Override
	protected void initView() {
		pullRefreshView.setOnRefreshListener(this);
		ratingBar.setOnRatingBarChangeListener(this);
	}

	@Override
	protected void initListener() {
		// The first request goes out after the refresh and rating listeners are attached.
		loadAssignment();
	}

	/**
	 * 显示老师解答的图片，未评价时显示评价星级
	 */
	void updateHomeworkView() {
		emptyView.setVisibility(View.GONE);
		// Each call sets a new adapter, so a refresh replaces the rows rather than adding to them.
		pullRefreshView.setAdapter(new DailyAnswerAdapter(context, assignment.getAnswerImages()));
		evaluateLayout.setVisibility(assignment.getDefaultFlag() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		loadAssignment();
	}

	@Override
	public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
		// The float rating is truncated, so 3.5 becomes 3; the dialog and its click listener get
		// that same int.
		int stars = (int) rating;
		new RewardDialog(context, app, stars, new DailyDateClickListener(this, stars)).show();
	}

	/**
	 * 提交评价，评价成功后奖励积分
	 */
	void confirmReward(String stars) {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("evaluateAssignment");
		builder.addParam("userId", KeKeApplication.getInstance().getUserInfo().getUserId());
		builder.addParam("id", assignment.getId());
		builder.addParam("stars", stars);
		// Sent as a POST, unlike the GET that loads the assignment. The user id comes from the
		// application's user info.
		Requester.post(builder.build(), new EvaluateResponseHandler(this));
	}

	/**
	 * The rating is final once the server has it.
	 */
	void onEvaluateSuccess() {
		// As an indicator, the bar no longer takes touches, so the user cannot change the rating
		// again.
		ratingBar.setIsIndicator(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated into contentView before BaseFragment.onCreateView runs, and the
		// view that call returns is the one the fragment shows.
		contentView = inflater.inflate(R.layout.fragment_daily_date, container, false);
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
