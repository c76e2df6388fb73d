/*
 * Handles a tap in the value list by highlighting the row and storing on the picker the value at
 * the row id for the currently selected key.
 */
package com.garreria.pizuoye.view;

import android.view.View;
import android.widget.AdapterView;

import com.garreria.pizuoye.activity.adapter.PickerListAdapter;

final class PickerValueClickListener implements AdapterView.OnItemClickListener {
	private final PickerListAdapter valueAdapter;
	final ValuePicker picker;

	PickerValueClickListener(ValuePicker picker, PickerListAdapter valueAdapter) {
		this.picker = picker;
		this.valueAdapter = valueAdapter;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		valueAdapter.setSelectedPosition(position);
		valueAdapter.setSelectedView(view);
		// The value list is fetched again from the data source under the key at selectedKeyIndex,
		// so a key must have been picked first.
		this.picker.selectedValue = ((String) this.picker.dataSource.valuesOf(this.picker.dataSource.lookup((String) this.picker.keys.get(this.picker.selectedKeyIndex))).get((int) id));
	}
}
