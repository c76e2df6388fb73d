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
	final SettingActivity settingActivity;

	SettingItemClickListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Each case is a row position in the settings list, so reordering the rows means
		// reordering these cases. The request codes 111, 222 and 444 tell the returned results
		// apart.
		switch (position) {
		case 0:
			Intent intent0 = new Intent(settingActivity, GradeActivityDialog.class);
			intent0.putExtra("ok", "1");
			settingActivity.startActivityForResult(intent0, 111);
			break;
		case 1:
			Intent intent1 = new Intent(settingActivity, UpdateNameActivityDialog.class);
			// Rows 1 and 4 open the same dialog class; only the "type" extra ("no" or "oh") tells
			// it which field to edit.
			intent1.putExtra("type", "no");
			settingActivity.startActivityForResult(intent1, 222);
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
			Intent intent3 = new Intent(settingActivity, UpdateNameActivityDialog.class);
			intent3.putExtra("type", "oh");
			settingActivity.startActivityForResult(intent3, 444);
			break;
		case 5:
			Intent intent = new Intent(settingActivity, FuzzyPictureActivity.class);
			settingActivity.startAnimActivity(intent);
			break;
		}
	}
}
