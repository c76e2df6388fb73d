/*
 * Callback for RewardDialog's confirm button, given the clicked view.
 */
package com.garreria.pizuoye.dialog;

import android.view.View;

public interface RewardConfirmListener {
	void onClick(View view);
}
