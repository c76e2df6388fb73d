/*
 * Feeds a raw list of image URLs to a list view, one row per element; each row is an ImageView
 * that Universal Image Loader fills using the default options. Every element must be a String,
 * since getView casts it.
 */
package com.garreria.pizuoye.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One row per answer image URL of an Assignment.
 */
public final class DailyAnswerAdapter extends BaseAdapter {
	private final Context context;
	private final List images;

	public DailyAnswerAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The root of item_daily_answer is cast straight to ImageView, so that layout's root must be
	 * an ImageView. A recycled row is handed to displayImage again with the URL for its new
	 * position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_answer, parent, false);
		}
		ImageLoader.getInstance().displayImage((String) images.get(position), (ImageView) convertView,
				ImageOptions.defaultOptions());
		return convertView;
	}
}
