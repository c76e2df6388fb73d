package com.garreria.pizuoye.view;

import android.view.View;
import android.widget.AdapterView;

import com.garreria.pizuoye.activity.adapter.PickerListAdapter;

final class PickerValueClickListener implements AdapterView.OnItemClickListener {
	private final PickerListAdapter itemSelector;
	final ValuePicker picker;

	PickerValueClickListener(ValuePicker picker, PickerListAdapter itemSelector) {
		this.picker = picker;
		this.itemSelector = itemSelector;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		itemSelector.setSelectedPosition(position);
		itemSelector.setSelectedView(view);
		// Reads the value from the list of the key chosen last in the key list, so that key must
		// be picked first; the row id indexes into that list.
		this.picker.selectedValue = ((String) this.picker.dataSource.valuesOf(this.picker.dataSource.lookup((String) this.picker.keys.get(this.picker.selectedKeyIndex))).get((int) id));
	}
}
