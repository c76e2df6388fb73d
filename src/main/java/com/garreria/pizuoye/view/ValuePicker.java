/*
 * Shows the provinces from the application's AreaHelper in one list and, once a province is
 * chosen, that province's cities in the other. Each list's item click listener is given this
 * picker and the adapters it needs, and the picker's package-private fields selectedKeyIndex and
 * selectedValue hold the choice that getProvince and getCity report. To restore an earlier choice,
 * call setSelectedProvince and setSelectedCity first and then initSelection, which reads both.
 */
package com.garreria.pizuoye.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.PickerListAdapter;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.AreaHelper;

import java.util.List;

/**
 * A list of provinces beside a list of the chosen province's cities, over a confirm button whose
 * clicks go to clickListener.
 */
public class ValuePicker extends LinearLayout {
	List keys; // 省份名称
	AreaHelper dataSource;
	/**
	 * -1 means no province is chosen, and getProvince then answers null.
	 */
	int selectedKeyIndex = -1; // 选中的省份
	String selectedValue; // 选中的城市
	public View.OnClickListener clickListener;

	private String selectedProvince;
	private String selectedCity;
	private final ListView keyList;
	private final PickerListAdapter keyAdapter;
	private final PickerListAdapter valueAdapter;

	public ValuePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_value_picker, this);
		// The shared helper's provinces are read on the next line, so it must already be assigned
		// when this view is inflated.
		dataSource = KeKeApplication.areaHelper;
		keys = dataSource.provinces;
		keyList = (ListView) findViewById(R.id.picker_keys);
		ListView valueList = (ListView) findViewById(R.id.picker_values);
		keyAdapter = new PickerListAdapter(context);
		valueAdapter = new PickerListAdapter(context);
		// Only the provinces are filled here; the city list stays empty until a province is chosen
		// or restored.
		keyAdapter.setItems(keys);
		keyList.setAdapter(keyAdapter);
		valueList.setAdapter(valueAdapter);
		// This listener gets the city adapter too, so that a tapped province can refill the city
		// list.
		keyList.setOnItemClickListener(new PickerItemClickListener(this, keyAdapter, valueAdapter));
		valueList.setOnItemClickListener(new PickerValueClickListener(this, valueAdapter));
		findViewById(R.id.picker_ok).setOnClickListener(new PickerClickListener(this));
	}

	public final void setSelectedProvince(String province) {
		selectedProvince = province;
	}

	public final void setSelectedCity(String city) {
		selectedCity = city;
	}

	/**
	 * Marks the province and city set before, when the province is known, and shows its cities.
	 */
	public final void initSelection() {
		// A negative index, for a province the helper does not find, leaves nothing selected and
		// the city list empty.
		selectedKeyIndex = dataSource.lookup(selectedProvince);
		if (selectedKeyIndex < 0) {
			return;
		}
		keyAdapter.setSelectedPosition(selectedKeyIndex);
		// Scrolls the province list so the restored row is on screen, besides marking it on the
		// adapter.
		keyList.setSelection(selectedKeyIndex);
		List values = dataSource.valuesOf(selectedKeyIndex);
		valueAdapter.setItems(values);
		// A saved city that is not among this province's cities leaves selectedValue unchanged.
		if (values.contains(selectedCity)) {
			selectedValue = selectedCity;
			valueAdapter.setSelectedPosition(values.indexOf(selectedCity));
		}
	}

	public final String getProvince() {
		// For example, with selectedKeyIndex 3 this returns the fourth name in the helper's
		// province list.
		return selectedKeyIndex < 0 ? null : (String) keys.get(selectedKeyIndex);
	}

	public final String getCity() {
		return selectedValue;
	}
}
