/*
 * Handles the sendCodeUser reply started from LoginActivity's send button. Code 1000 marks a known
 * number (step 1, log in) and 1002 a new one (step 2, register). Both keep the returned code in
 * verifyCode for onIconClick and show a notice that the SMS was sent.
 */
package com.garreria.pizuoye.activity.login;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeHandler extends JsonHttpResponseHandler {
	
	final LoginActivity activity;
	
	SendCodeHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		try {
			// Any other status or unlisted code leaves step as it was, so onIconClick keeps acting
			// on the previous state.
			if (statusCode == 200) {
				int code = response.getInt("code");
				switch (code) {
				case 1000: // 验证码已发送，下一步登录
					activity.step = 1;
					activity.verifyCode = response.getString("verifyCode");
					activity.showToast("短信已发送,请注意查收");
					break;
				case 1002: // 验证码已发送，下一步注册
					activity.step = 2;
					activity.verifyCode = response.getString("verifyCode");
					activity.showToast("短信已发送,请注意查收");
					break;
				case 2001: // 服务器内部错误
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
		// A failure here does not stop the countdown the send button already started.
		activity.showToast("服务器错误");
	}
}
