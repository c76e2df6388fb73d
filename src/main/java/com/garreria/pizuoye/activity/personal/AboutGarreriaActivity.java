/*
 * Shows the about screen: the app version from KeKeApplication.versionName with a v prefix, and a
 * rule text whose taps RuleClickListener handles. initData must run before initView, which uses
 * ruleView.
 */
package com.garreria.pizuoye.activity.personal;

import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseActivity;

/**
 * 关于课课：版本号和用户协议
 */
public class AboutGarreriaActivity extends BaseActivity {
	private TextView ruleView;

	@Override
	public void initData() {
		setContentView(R.layout.activity_about);
		setTitleText("关于课课");
		((TextView) findViewById(R.id.tv_about_version)).setText("v" + KeKeApplication.versionName);
		ruleView = (TextView) findViewById(R.id.tv_about_rule);
	}

	@Override
	public void initView() {
		ruleView.setOnClickListener(new RuleClickListener(this));
	}
}
