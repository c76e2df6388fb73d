/*
 * Handles a tap in the key list by highlighting the tapped row, recording the key index on the
 * picker and refilling the value list with that key's values.
 */
package com.garreria.pizuoye.view;

import android.view.View;
import android.widget.AdapterView;

import com.garreria.pizuoye.activity.adapter.PickerListAdapter;

final class PickerItemClickListener implements AdapterView.OnItemClickListener {
	final ValuePicker picker;
	private final PickerListAdapter keyAdapter;
	private final PickerListAdapter valueAdapter;

	PickerItemClickListener(ValuePicker picker, PickerListAdapter keyAdapter, PickerListAdapter valueAdapter) {
		this.picker = picker;
		this.keyAdapter = keyAdapter;
		this.valueAdapter = valueAdapter;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The old value is cleared first so that a value picked under the previous key is not
		// kept.
		picker.selectedValue = null;
		keyAdapter.setSelectedPosition(position);
		keyAdapter.setSelectedView(view);
		// The row id, not the position, becomes the index into picker.keys.
		picker.selectedKeyIndex = (int) id;
		valueAdapter.setItems(picker.dataSource.valuesOf(picker.dataSource.lookup((String) picker.keys.get(picker.selectedKeyIndex))));
	}
}
