/*
 * Click handler that closes the BaseActivity it holds, with its slide-out transition, through
 * finishWithAnim.
 */
package com.garreria.pizuoye.base;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finishWithAnim();
	}
}
