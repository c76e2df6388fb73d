package com.garreria.pizuoye.view.crop;

import android.view.View;

/**
 * Hides the focus mark; posted by it a moment after focusing ends.
 */
final class FocusHideRunnable implements Runnable {
	private final View view;

	FocusHideRunnable(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
	}
}
