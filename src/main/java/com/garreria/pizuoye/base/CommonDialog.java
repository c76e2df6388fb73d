/*
 * Dialog with the app's dialog style and common layout; it keeps the title view and content
 * container it finds there.
 */
package com.garreria.pizuoye.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreria.pizuoye.R;

public class CommonDialog extends Dialog {
	private Context context;
	private TextView titleView;
	private LinearLayout contentLayout;

	public CommonDialog(Context context) {
		super(context, R.style.location_theme_dialog);
		this.context = context;
		// A subclass that calls setContentView again replaces this layout, and the two stored
		// views are then not on screen.
		this.setContentView(R.layout.dialog_common_layout);
		titleView = (TextView) this.findViewById(R.id.common_dialog_layout_title);
		contentLayout = (LinearLayout) this.findViewById(R.id.common_dialog_layout_content);
	}
}
