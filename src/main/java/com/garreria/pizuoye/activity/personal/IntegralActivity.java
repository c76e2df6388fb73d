/*
 * Asks the getIntegral action for the signed-in user's points and passes this activity to
 * IntegralResponseHandler.
 */
package com.garreria.pizuoye.activity.personal;

import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.util.Requester;

/**
 * 我的积分
 */
public class IntegralActivity extends BaseActivity {
	/**
	 * Package-visible, so same-package classes such as the response handler can reach these
	 * fields.
	 */
	String integral;
	TextView totalScoreView;

	@Override
	public void initData() {
		setContentView(R.layout.activity_integral);
		setTitleText("我的积分");
		totalScoreView = (TextView) findViewById(R.id.tv_total_score);
	}

	@Override
	public void initView() {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("getIntegral");
		builder.addParam("userId", app.getUserPrefs().getUserId());
		Requester.get(builder.build(), new IntegralResponseHandler(this));
	}
}
