/*
 * Turns a tap on a row of the settings list into an action chosen by its position. Rows 0, 1 and 4
 * open dialog activities for a result, and row 2 shows a photo chooser that reports its choice to
 * the settings activity. Row 3 calls the activity's area selector, and row 5 starts another screen
 * with the activity's animation.
 */
package com.garreria.pizuoye.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garreria.pizuoye.activity.login.GradeActivityDialog;
import com.garreria.pizuoye.dialog.PhotoChooseDialog;

/**
 * 设置列表点击事件监听器
 */
final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Owning activity: every intent is built from it, and results started here come back to it.
	 */
	final SettingActivity settingActivity;

	SettingItemClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0 to 5 match no case and do nothing.
		switch (position) {
		case 0:
			Intent gradeIntent = new Intent(settingActivity, GradeActivityDialog.class);
			gradeIntent.putExtra("ok", "1");
			// The request codes 111, 222 and 444 let the settings activity tell the returning
			// results apart.
			settingActivity.startActivityForResult(gradeIntent, 111);
			break;
		case 1:
			Intent nameIntent = new Intent(settingActivity, UpdateNameActivityDialog.class);
			nameIntent.putExtra("type", "no");
			settingActivity.startActivityForResult(nameIntent, 222);
			break;
		case 2:
			PhotoChooseDialog chooseDialog = new PhotoChooseDialog(settingActivity,
					SettingActivity.getScreenHeight());
			chooseDialog.setChoiceListener(settingActivity);
			chooseDialog.show();
			break;
		case 3:
			settingActivity.openAreaSelect();
			break;
		case 4:
			Intent clearCacheIntent = new Intent(settingActivity, UpdateNameActivityDialog.class);
			clearCacheIntent.putExtra("type", "oh");
			settingActivity.startActivityForResult(clearCacheIntent, 444);
			break;
		case 5:
			Intent intent = new Intent(settingActivity, FuzzyPictureActivity.class);
			settingActivity.startAnimActivity(intent);
			break;
		}
	}
}
