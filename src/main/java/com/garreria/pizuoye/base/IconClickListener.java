/*
 * Forwards icon clicks to BaseActivity.onIconClick, which does nothing unless a subclass overrides
 * it.
 */
package com.garreria.pizuoye.base;

import android.view.View;

final class IconClickListener implements View.OnClickListener {
	IconClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	final BaseActivity activity;

	@Override
	public final void onClick(View view) {
		this.activity.onIconClick();
	}
}
