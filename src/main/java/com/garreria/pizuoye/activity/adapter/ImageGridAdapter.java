package com.garreria.pizuoye.activity.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.topic.ImageGridActivity;
import com.garreria.pizuoye.activity.topic.ImageLoadCallback;
import com.garreria.pizuoye.activity.topic.ImageLoader;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.model.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures of one album. A tap chooses a picture or clears the choice; selectedMap holds the
 * chosen ones, path to path.
 */
public class ImageGridAdapter extends BaseAdapter implements ImageLoadCallback, View.OnClickListener {
	private final ImageGridActivity activity;
	private final List images;
	private final Handler handler;
	private final ImageLoader imageLoader = new ImageLoader();
	private SelectionListener selectionListener;
	public Map<String, String> selectedMap = new HashMap<String, String>();

	public ImageGridAdapter(ImageGridActivity activity, List images, Handler handler) {
		this.activity = activity;
		this.images = images;
		this.handler = handler;
	}

	public final void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false);
			convertView.setOnClickListener(this);
		}
		Config image = (Config) images.get(position);
		convertView.setTag(image);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_grid_image);
		// The tag tells a late decode whether the recycled cell still shows this picture.
		imageView.setTag(image.label);
		imageLoader.displayImage(imageView, image.value, image.label, this);
		convertView.findViewById(R.id.iv_grid_selected).setVisibility(image.enabled ? View.VISIBLE : View.GONE);
		return convertView;
	}

	/**
	 * Together with the pictures chosen before, at most nine: past that a new choice is refused
	 * with handler message 0, while a chosen picture can still be cleared.
	 */
	@Override
	public void onClick(View view) {
		Config image = (Config) view.getTag();
		if (!image.enabled && KeKeApplication.selectedPaths.size() + selectedMap.size() >= 9) {
			handler.sendEmptyMessage(0);
			return;
		}
		image.enabled = !image.enabled;
		if (image.enabled) {
			selectedMap.put(image.label, image.label);
		} else {
			selectedMap.remove(image.label);
		}
		view.findViewById(R.id.iv_grid_selected).setVisibility(image.enabled ? View.VISIBLE : View.GONE);
		selectionListener.onCountChanged(selectedMap.size());
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... data) {
		if (data[0].equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
