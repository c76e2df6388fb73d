package com.garreria.pizuoye.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.topic.SubmitActivity;

/**
 * The four subjects to choose from; the chosen one is marked.
 */
public class SubjectAdapter extends BaseAdapter {
	private final SubmitActivity activity;
	private int selected = -1;

	public SubjectAdapter(SubmitActivity activity) {
		this.activity = activity;
	}

	public final void setSelected(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public Object getItem(int position) {
		// The subject names are consecutive string resources, as SubmitActivity reads them.
		return activity.getString(R.string.chinese + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_subject, parent, false);
		}
		TextView textView = (TextView) convertView;
		textView.setText((String) getItem(position));
		// The chosen subject shows white on orange, the others dark on white.
		textView.setBackgroundResource(position == selected ? R.color.bg_huang : R.color.bg_dialog);
		textView.setTextColor(activity.getResources().getColor(position == selected ? R.color.text_white : R.color.text_dark));
		return convertView;
	}
}
