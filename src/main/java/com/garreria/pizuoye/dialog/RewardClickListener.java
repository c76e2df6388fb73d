/*
 * Confirm handler for RewardDialog that runs the caller's listener first and then closes the
 * dialog.
 */
package com.garreria.pizuoye.dialog;

import android.view.View;

final class RewardClickListener implements View.OnClickListener {
	final RewardDialog owner;
	private final RewardConfirmListener listener;

	RewardClickListener(RewardDialog owner, RewardConfirmListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		this.listener.onClick(v);
		owner.dismiss();
	}
}
