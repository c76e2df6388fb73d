/*
 * Wraps a plain Dialog, rather than extending one, to show a reward message with one confirm
 * button. The confirm button runs the caller's listener and then closes the dialog. Pressing back
 * goes through RewardKeyListener, which exits the application.
 */
package com.garreria.pizuoye.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;

public final class RewardDialog {
	private Context context;
	private KeKeApplication application;
	private float stars;
	private Dialog dialog;
	private Button confirmButton;
	private TextView messageView;

	public RewardDialog(Context context, KeKeApplication application, float stars, RewardConfirmListener listener) {
		this.context = context;
		this.application = application;
		this.stars = stars;
		this.dialog = new Dialog(this.context, R.style.dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setOnKeyListener(new RewardKeyListener(this, application));

		this.confirmButton = (Button) dialog.findViewById(R.id.btn_logout_confirm_reward);
		this.messageView = (TextView) dialog.findViewById(R.id.message);

		// The star count is truncated to a whole number, so 4.7 stars shows as 4颗星; the 50 points
		// are fixed text.
		this.messageView.setText("50积分;评价为：" + (int) this.stars + "颗星");

		this.confirmButton.setOnClickListener(new RewardClickListener(this, listener));
	}

	public final void show() {
		this.dialog.show();
	}

	public final void dismiss() {
		this.dialog.dismiss();
	}
}
