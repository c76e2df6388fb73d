/*
 * Drives the resend countdown on LoginActivity's send button by posting message 100 back to itself
 * once a second, while message 101 stops it and resets the counter and label.
 */
package com.garreria.pizuoye.activity.login;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	
	final LoginActivity activity;
	
	CountdownHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100: // 倒计时
			// Each tick decrements before showing, so from 60 the label reads 59 down to 1. On the
			// tick after 1 the counter resets to 60 and the button is enabled again, about a
			// minute in all.
			if (activity.countdown > 1) {
				activity.countdown--;
				activity.sendCodeButton.setEnabled(false);
				activity.sendCodeButton.setText("重发"+"("+activity.countdown+")");
				activity.countdownHandler.sendEmptyMessageDelayed(100, 1000);
			} else {
				activity.countdown = 60;
				activity.sendCodeButton.setEnabled(true);
				activity.sendCodeButton.setText("重    发");
			}
			break;
		case 101: // 结束倒计时
			activity.countdown = 60;
			// Each tick schedules the next, so removing pending 100 messages ends the chain.
			activity.countdownHandler.removeMessages(100);
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("发\t送");
			break;
		}
	}
}
