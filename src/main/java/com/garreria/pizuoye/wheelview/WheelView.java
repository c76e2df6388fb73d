package com.garreria.pizuoye.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A scrolling wheel of the adapter's items, one of them chosen.
 */
public final class WheelView extends NumberPicker {
	private ArrayWheelAdapter adapter;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Items are only scrolled, not typed, and the wheel stops at both ends.
	 */
	public final void init() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setWrapSelectorWheel(false);
	}

	public final void setAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		setMinValue(0);
		setDisplayedValues(adapter.items);
		setMaxValue(adapter.items.length - 1);
	}

	public final void setCurrentItem(int index) {
		setValue(index);
	}

	public final int getCurrentItem() {
		return getValue();
	}

	public final String getItemText(int index) {
		return adapter.items[index];
	}
}
