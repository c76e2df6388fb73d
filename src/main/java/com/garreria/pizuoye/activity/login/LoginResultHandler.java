/*
 * Handles the loginUser reply. On code 1000 it parses the user, copies id, name, grade, province,
 * city and login status into UserPrefs, then sets up the avatar. A copy already in the local
 * folder is recorded directly; otherwise LoginActivity.downloadAvatar fetches it in the
 * background. The main screen then starts and the login screen finishes. Codes 1001 and 2001 show
 * a toast.
 */
package com.garreria.pizuoye.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.model.UserInfo;
import com.garreria.pizuoye.util.UserPrefs;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultHandler extends JsonHttpResponseHandler {

	final LoginActivity activity;
	
	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			if (statusCode == 200) {
				int code = response.getInt("code");
				switch (code) {
				case 1000: // 登陆成功！
					UserInfo userInfo = new UserInfo();
					userInfo.parse(response);
					// Kept on the activity because downloadAvatar and AvatarDownloadHandler read
					// it from there after this handler has returned.
					activity.avatarUrl = userInfo.getAvatarUrl();
					// 更新本地化信息
					UserPrefs.setUserId(userInfo.getUserId() + "");
					UserPrefs.setUpdateName(userInfo.getName());
					UserPrefs.setUpdateGrade(userInfo.getGrade());
					UserPrefs.setUserProvince(userInfo.getProvince());
					UserPrefs.setUserCity(userInfo.getCity());
					UserPrefs.setLoginStatus(1);
					if (!TextUtils.isEmpty(activity.avatarUrl)) {
						UserPrefs.setAvatarUrl(activity.avatarUrl);
						String fileName = activity.avatarUrl
								.substring(activity.avatarUrl.lastIndexOf("/") + 1);
						File file = new File("/sdcard/garreria/avatar/"
								+ fileName);
						// The local file is matched only by the URL's last segment; if it exists,
						// no request is made.
						if (!file.exists()) {
							activity.downloadAvatar();
						} else {
							UserPrefs.setAvatar("file:////sdcard/garreria/avatar/"
									+ fileName);
						}
					}
					// The main screen starts without waiting for the avatar download, whose
					// handler updates the avatar preference when it finishes.
					Intent intent = new Intent(activity, MainFragmentActivity.class);
					activity.startAnimActivity(intent);
					activity.finish();
					break;
				case 1001:// 登陆失败！账号或密码错误！
					activity.showToast("登陆失败！账号或密码错误！");
					break;
				case 2001:// 服务器内部错误
					activity.showToast("服务器内部错误！");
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
		activity.showToast("服务器连接失败");
	}

}
