package com.garreria.pizuoye.activity.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.topic.SubmitActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.ImageUtils;

import java.io.File;

/**
 * The selected photos, then one cell to add more. The add cell sits at index
 * KeKeApplication.selectedPaths.size(), where GridItemClickListener looks for it.
 */
public class UploadImageAdapter extends BaseAdapter {
	private final SubmitActivity activity;

	public UploadImageAdapter(SubmitActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the paths selected since the last call into selectedBitmaps, counting them in
	 * photoCount, and stages each under its own file name in the folder SubmitActivity uploads.
	 */
	public final void refresh() {
		while (KeKeApplication.photoCount < KeKeApplication.selectedPaths.size()) {
			String path = KeKeApplication.selectedPaths.get(KeKeApplication.photoCount);
			Bitmap bitmap = ImageUtils.loadScaledBitmap(path, new File(path).length());
			KeKeApplication.selectedBitmaps.add(bitmap);
			ImageUtils.saveBitmapAsJpeg("/sdcard/garreria/picture/upload/", path.substring(path.lastIndexOf("/") + 1), bitmap);
			KeKeApplication.photoCount++;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return KeKeApplication.selectedBitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_upload_image, parent, false);
		}
		ImageView imageView = (ImageView) convertView;
		if (position < KeKeApplication.selectedBitmaps.size()) {
			imageView.setImageBitmap(KeKeApplication.selectedBitmaps.get(position));
		} else {
			imageView.setImageResource(R.drawable.icon_addpic_unfocused);
		}
		return convertView;
	}
}
