/*
 * Handles the JSON reply to the addUser request that LoginActivity posts from its registration
 * form. For a 200 reply, the "code" field picks a toast for a server error or an already
 * registered phone. On success it stores the new user id, the grade and the activity's chosen
 * province and city in UserPrefs, marks the user as logged in, and replaces the login screen with
 * the main screen.
 */
package com.garreria.pizuoye.activity.login;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.util.UserPrefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AddUserHandler extends JsonHttpResponseHandler {
	
	final LoginActivity activity;
	/**
	 * Grade text that was sent in the request, kept so it can be saved locally once the server
	 * accepts the user.
	 */
	private final String grade;
	
	AddUserHandler(LoginActivity activity, String grade) {
		this.activity = activity;
		this.grade = grade;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			if (statusCode == 200) {
				// A code other than the three below does nothing. A missing "code" key throws
				// JSONException, which is only printed.
				int code = response.getInt("code");
				switch(code) {
				case 2001: // 服务器内部错误
					activity.showToast("服务器内部错误！");
					break;
				case 1002:// 手机已经在仓库存在了
					activity.showToast("手机号码已经存在！");
					break;
				case 1000:// 手机不存在,自动注册
					// 设置全局属性
					String userId = response.getString("userId");
					UserPrefs.setUserId(userId);
					UserPrefs.setUpdateGrade(grade);// 年级
					UserPrefs.setUserProvince(activity.province);
					UserPrefs.setUserCity(activity.city);
					// Preferences are written before the main screen starts, so it already sees
					// the user as logged in; finish() then takes the login screen off the back
					// stack.
					UserPrefs.setLoginStatus(1);

					Intent intent = new Intent(activity, MainFragmentActivity.class);
					activity.startActivity(intent);
					activity.finish();
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		// Called by the library when the request itself fails, in addition to the default
		// handling.
		activity.showToast("服务器连接失败");
	}
}
