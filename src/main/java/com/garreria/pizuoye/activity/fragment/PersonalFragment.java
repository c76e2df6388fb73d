/*
 * Shows the personal-centre menu. initListener registers this fragment as the click listener on
 * every row in ROW_IDS. onClick finds the tapped row's index there and starts the activity at the
 * same index in SCREENS, using the base class's animated start. Adding a row means adding its id
 * and its activity at matching positions in both arrays.
 */
package com.garreria.pizuoye.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.personal.AboutGarreriaActivity;
import com.garreria.pizuoye.activity.personal.CouponsActivity;
import com.garreria.pizuoye.activity.personal.FeedbackActivity;
import com.garreria.pizuoye.activity.personal.IntegralActivity;
import com.garreria.pizuoye.activity.personal.ReChargeActivity;
import com.garreria.pizuoye.activity.personal.SettingActivity;
import com.garreria.pizuoye.activity.personal.ShareAppActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseFragment;

/**
 * 个人中心页面：每一行打开一个个人页面
 */
public class PersonalFragment extends BaseFragment implements OnClickListener {
	/**
	 * The rows' ids and the screens they open, in the same order.
	 */
	private static final int[] ROW_IDS = { R.id.tv_personal_setting,
			R.id.tv_personal_coupons, R.id.tv_personal_integral,
			R.id.tv_personal_recharge, R.id.tv_personal_share,
			R.id.tv_personal_feedback, R.id.tv_personal_about };
	/**
	 * Must be at least as long as ROW_IDS, or tapping a row past its end throws.
	 */
	private static final Class[] SCREENS = { SettingActivity.class,
			CouponsActivity.class, IntegralActivity.class,
			ReChargeActivity.class, ShareAppActivity.class,
			FeedbackActivity.class, AboutGarreriaActivity.class };

	public PersonalFragment() {
		super();
	}

	public PersonalFragment(KeKeApplication app, Activity parentActivity, Context context) {
		super(app, parentActivity, context);
	}

	@Override
	protected void initData() {
		setTitle("个人中心");
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
		// Each id must exist in fragment_main_personal, because getViewById's result is used
		// without a null check.
		for (int id : ROW_IDS) {
			getViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_main_personal, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// The loop does not stop at a match, so an id listed twice would start two screens, and an
		// id not listed starts none.
		for (int i = 0; i < ROW_IDS.length; i++) {
			if (ROW_IDS[i] == v.getId()) {
				startAnimActivity(new Intent(activity, SCREENS[i]));
			}
		}
	}

}
