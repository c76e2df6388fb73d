/*
 * Back handler that closes the held BaseFragmentActivity with its right-slide transition on each
 * click.
 */
package com.garreria.pizuoye.base;

import android.view.View;

/**
 * 退出FragmentActivity
 * 
 */
final class FragmentBackClickListener implements View.OnClickListener {
	final BaseFragmentActivity activity;

	FragmentBackClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finishWithAnim();
	}
}
