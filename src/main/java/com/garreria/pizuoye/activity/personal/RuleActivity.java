/*
 * Shows the service agreement page and does nothing else besides calling b_2 in onPause and
 * onResume.
 */
package com.garreria.pizuoye.activity.personal;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;

/**
 * 《课课软件使用及服务协议》
 */
public class RuleActivity extends BaseActivity {

	public static String TAG = "RuleActivity";

	@Override
	public final void initData() {
		setContentView(R.layout.activity_rule);
		setTitleText("服务协议");
	}

	@Override
	public final void initView() {
	}

	@Override
	public void onPause() {
		super.onPause();
		// Called after super.onPause, with the same tag and activity that onResume passes, in
		// swapped order.
		b_2.b(TAG);
		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a(TAG);
		b_2.b(this);
	}
}
