/*
 * Shows one grid cell per album for LocalPicActivity. Each element is a ListResult: message is the
 * name, total the count, and items a list of Config pictures. The first Config's value and label
 * go to the topic ImageLoader, which calls onImageLoaded on this adapter when the bitmap is ready.
 * The cover's tag, set to that label, decides whether the bitmap is still wanted.
 */
package com.garreria.pizuoye.activity.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.topic.ImageLoadCallback;
import com.garreria.pizuoye.activity.topic.ImageLoader;
import com.garreria.pizuoye.activity.topic.LocalPicActivity;
import com.garreria.pizuoye.model.Config;
import com.garreria.pizuoye.model.ListResult;

import java.util.List;

/**
 * One album a cell: its first picture, its name and how many pictures it holds.
 */
public class ImageBucketAdapter extends BaseAdapter implements ImageLoadCallback {
	private final LocalPicActivity activity;
	private final List buckets;
	/**
	 * One loader per adapter, shared by every cell.
	 */
	private final ImageLoader imageLoader = new ImageLoader();

	public ImageBucketAdapter(LocalPicActivity activity, List buckets) {
		this.activity = activity;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_bucket, parent, false);
		}
		// Each bucket needs at least one Config in items, or get(0) throws.
		ListResult bucket = (ListResult) buckets.get(position);
		((TextView) convertView.findViewById(R.id.tv_bucket_name)).setText(bucket.message);
		((TextView) convertView.findViewById(R.id.tv_bucket_count)).setText(String.valueOf(bucket.total));
		ImageView coverView = (ImageView) convertView.findViewById(R.id.iv_bucket_cover);
		Config first = (Config) bucket.items.get(0);
		// The tag tells a late decode whether the recycled cell still shows this picture.
		coverView.setTag(first.label);
		imageLoader.displayImage(coverView, first.value, first.label, this);
		return convertView;
	}

	/**
	 * Expects the label as data[0]. If it does not match the tag, the cover is left as it was.
	 */
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... data) {
		if (data[0].equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
