package com.garreria.pizuoye.activity.fragment;

import android.view.View;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.dialog.RewardConfirmListener;

/**
 * Ties the star count to the reward confirm button. It is passed on as a decimal string, e.g. 3
 * becomes "3". Other views do nothing.
 */
final class DailyDateClickListener implements RewardConfirmListener {
	final DailyDateFragment fragment;
	private final int stars;

	DailyDateClickListener(DailyDateFragment dailyDateFragment, int stars) {
		fragment = dailyDateFragment;
		this.stars = stars;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_logout_confirm_reward: {
				fragment.confirmReward(stars + "");
				break;
			}
			default:
				break;
		}
	}
}
