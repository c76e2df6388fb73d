/*
 * Lists Banner items, one row of item_fuzzy_picture each, showing the Banner's subject type as
 * text and loading its image URL through Universal Image Loader. getItem returns the Banner
 * itself, so a click listener that reads the adapter gets the full Banner back.
 */
package com.garreria.pizuoye.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.model.Banner;
import com.garreria.pizuoye.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One unreadable question a row: its picture and its subject. Items are Banner, as
 * FuzzyItemClickListener expects.
 */
public final class FuzzyPictureAdapter extends BaseAdapter {
	private final Context context;
	private final List<Banner> pictures;

	public FuzzyPictureAdapter(Context context, List<Banner> pictures) {
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled row keeps its inflated views; both the subject text and the picture are set again
	 * for the new position, so the row shows this Banner and not the one it held before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fuzzy_picture, parent, false);
		}
		Banner picture = pictures.get(position);
		((TextView) convertView.findViewById(R.id.tv_fuzzy_subject)).setText(picture.getSubjectType());
		ImageLoader.getInstance().displayImage(picture.getImageUrl(),
				(ImageView) convertView.findViewById(R.id.imv_fuzzy_picture),
				ImageOptions.defaultOptions());
		return convertView;
	}
}
