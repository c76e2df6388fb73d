/*
 * Handles the server's JSON reply to a settings change. On HTTP 200 it reads the integer code
 * field and shows a toast for 2001 or 1000. On 1000 it also stores in user preferences the value
 * held on the settings activity, chosen by the update type, and then refreshes the settings list.
 */
package com.garreria.pizuoye.activity.personal;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garreria.pizuoye.util.UserPrefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面 返回处理
 */
final class SettingUpdateHandler extends JsonHttpResponseHandler {
	/**
	 * 1 stores the grade, 2 the name, and 3 the province and city; any other value only shows the
	 * toast and refreshes the list.
	 */
	private final int updateType;
	final SettingActivity settingActivity;

	SettingUpdateHandler(SettingActivity settingActivity, int updateType) {
		this.settingActivity = settingActivity;
		this.updateType = updateType;
	}

	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			if (statusCode == 200) {
				int code = response.getInt("code");
				// Other codes, and statuses other than 200, do nothing at all.
				if (code == 2001) {
					settingActivity.showToast("服务器内部错误！");
				} else if (code == 1000) {
					settingActivity.showToast("修改成功！");
					switch (updateType) {
					case 1:
						settingActivity.app.clearUserCache();
						UserPrefs.setUpdateGrade(settingActivity.grade);
						break;
					case 2:
						settingActivity.app.clearUserCache();
						UserPrefs.setUpdateName(settingActivity.name);
						break;
					case 3:
						settingActivity.app.clearUserCache();
						UserPrefs.setUserProvince(settingActivity.province);
						settingActivity.app.clearUserCache();
						UserPrefs.setUserCity(settingActivity.city);
						break;
					default:
						break;
					}
					settingActivity.adapter.notifyDataSetChanged();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		super.onFailure(statusCode, headers, throwable, response);
	}
}
