/*
 * Receives LogoutDialog button clicks; the clicked view identifies the button.
 */
package com.garreria.pizuoye.dialog;

import android.view.View;

public interface LogoutListener {
	void logoutOnClick(View v);
}
