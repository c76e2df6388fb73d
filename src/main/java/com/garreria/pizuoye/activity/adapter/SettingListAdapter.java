/*
 * Builds the six settings rows from TITLES and reads current values from the activity's UserPrefs
 * each time a row is bound, so notifyDataSetChanged after a pref changes shows the new value. Rows
 * 0, 1 and 3 show grade, name and province/city; the others show no text.
 */
package com.garreria.pizuoye.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.personal.SettingActivity;
import com.garreria.pizuoye.util.ImageOptions;
import com.garreria.pizuoye.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The settings rows, in SettingItemClickListener's order, each with its current value from
 * UserPrefs. Row 2 shows the avatar picture instead of a text.
 */
public class SettingListAdapter extends BaseAdapter {
	/**
	 * The order of these titles fixes each row's position and the case numbers in getView.
	 */
	private static final String[] TITLES = { "年级", "昵称", "头像", "所在地", "清除缓存", "模糊照片" };
	private final SettingActivity activity;

	public SettingListAdapter(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public Object getItem(int position) {
		return TITLES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_setting_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_setting_title)).setText(TITLES[position]);
		TextView valueView = (TextView) convertView.findViewById(R.id.tv_setting_value);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.imv_setting_avatar);
		UserPrefs prefs = activity.app.getUserPrefs();
		// Positions without a case leave value null, and setText(null) empties any text a recycled
		// row held.
		String value = null;
		switch (position) {
		case 0:
			value = prefs.getGrade();
			break;
		case 1:
			value = prefs.getName();
			break;
		case 3:
			// Province and city are joined with a slash; a province A and a city B show as A/B.
			value = prefs.getProvince() + "/" + prefs.getCity();
			break;
		}
		valueView.setText(value);
		// The avatar view is hidden on every row but 2, so a recycled avatar row does not keep its
		// picture on another row.
		avatarView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
		if (position == 2) {
			ImageLoader.getInstance().displayImage(prefs.getAvatar(), avatarView,
					ImageOptions.defaultOptions());
		}
		return convertView;
	}
}
