/*
 * Holds one picker list's rows as Strings and tracks the highlighted row in two ways.
 * selectedPosition decides the background when getView binds a row, and selectedView remembers the
 * view currently coloured, so a tap can recolour it without a rebind. setItems clears the position
 * but leaves selectedView as it was.
 */
package com.garreria.pizuoye.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garreria.pizuoye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one list of a ValuePicker, the selected row marked by its background.
 */
public final class PickerListAdapter extends BaseAdapter {
	private final Context context;
	private List items = new ArrayList();
	private int selectedPosition = -1;
	private View selectedView;

	public PickerListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Shows new rows with none selected.
	 */
	public final void setItems(List items) {
		this.items = items;
		this.selectedPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged, so the new mark appears only when rows are next bound.
	 */
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * Marks the row just tapped and unmarks the one marked before.
	 */
	public final void setSelectedView(View view) {
		// If the same view is passed twice, it is unmarked and then marked again, so it ends up
		// marked.
		if (selectedView != null) {
			selectedView.setBackgroundResource(R.color.bg_dialog);
		}
		view.setBackgroundResource(R.color.bg_huang);
		selectedView = view;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_picker_list, parent, false);
		}
		row.setText((String) items.get(position));
		// Binding the selected position also records its view, so a later setSelectedView unmarks
		// the right row. Every other row is reset to the plain background, which clears the mark
		// from recycled rows.
		if (position == selectedPosition) {
			row.setBackgroundResource(R.color.bg_huang);
			selectedView = row;
		} else {
			row.setBackgroundResource(R.color.bg_dialog);
		}
		return row;
	}
}
