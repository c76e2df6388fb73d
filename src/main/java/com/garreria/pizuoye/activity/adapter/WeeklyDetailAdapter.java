/*
 * Shows the Answer objects of a raw ArrayList in item_weekly_detail rows, one row per element,
 * each with the answer key and the content text. Rows are inflated from the application passed in,
 * and every element must be an Answer, since getView casts it.
 */
package com.garreria.pizuoye.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.model.Answer;

import java.util.ArrayList;

/**
 * One row per Answer of a week's report: its answer key and content.
 */
public final class WeeklyDetailAdapter extends BaseAdapter {
	private final KeKeApplication app;
	private final ArrayList answers;

	public WeeklyDetailAdapter(KeKeApplication app, ArrayList answers) {
		this.app = app;
		this.answers = answers;
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row has both texts replaced, so nothing from its previous Answer remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(app).inflate(R.layout.item_weekly_detail, parent, false);
		}
		Answer answer = (Answer) answers.get(position);
		((TextView) convertView.findViewById(R.id.tv_weekly_answer_key)).setText(answer.getAnswerKey());
		((TextView) convertView.findViewById(R.id.tv_weekly_answer_content)).setText(answer.getContent());
		return convertView;
	}
}
