/*
 * Key handler for the reward dialog: the back key exits through KeKeApplication.exit, then
 * UserPrefs.incrementStarCount is called.
 */
package com.garreria.pizuoye.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.UserPrefs;

final class RewardKeyListener implements DialogInterface.OnKeyListener {
	private final KeKeApplication application;
	final RewardDialog owner;

	RewardKeyListener(RewardDialog owner, KeKeApplication application) {
		this.owner = owner;
		this.application = application;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.application.exit();
			UserPrefs.incrementStarCount();
		}
		// Returning false keeps the dialog's default key handling; onKey runs for both the press
		// and the release of a key.
		return false;
	}
}
