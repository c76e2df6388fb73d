/*
 * Loading dialog that swaps CommonDialog's layout for a progress layout with one tip text.
 */
package com.garreria.pizuoye.dialog;

import android.content.Context;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.CommonDialog;

public final class LoadingDialog extends CommonDialog {
	private TextView tipsView;
	private String message;

	public LoadingDialog(Context context, String message) {
		super(context);
		this.message = message;
		setContentView(R.layout.activity_progress_load_layout);
		tipsView = (TextView) this.findViewById(R.id.progress_tips_text);
		tipsView.setText(this.message);
	}

	/**
	 * Updates the text at once, even while the dialog is showing.
	 */
	public final void setMessage(String message) {
		this.message = message;
		tipsView.setText(this.message);
	}

	@Override
	public final void dismiss() {
		// Guarded, so dismissing a dialog that is not showing does nothing.
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
