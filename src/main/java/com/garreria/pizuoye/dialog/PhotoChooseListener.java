/*
 * Receives PhotoChooseDialog button clicks; the clicked view identifies the choice.
 */
package com.garreria.pizuoye.dialog;

import android.view.View;

public interface PhotoChooseListener {
	void choiceOnClick(View v);
}
