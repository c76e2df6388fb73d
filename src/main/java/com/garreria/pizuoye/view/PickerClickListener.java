/*
 * Passes each click to the picker's clickListener, read at click time, and ignores the click while
 * it is null.
 */
package com.garreria.pizuoye.view;

import android.view.View;

final class PickerClickListener implements View.OnClickListener {
	final ValuePicker picker;

	PickerClickListener(ValuePicker picker) {
		this.picker = picker;
	}

	public final void onClick(View v) {
		if (this.picker.clickListener != null) {
			this.picker.clickListener.onClick(v);
		}
	}
}
