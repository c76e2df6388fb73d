/*
 * Finishes the feedback submission: success and failure both close the waiting dialog, and a 200
 * success also shows a thank-you toast and closes the feedback screen.
 */
package com.garreria.pizuoye.activity.personal;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class FeedbackResponseHandler extends JsonHttpResponseHandler {
	
	final FeedbackActivity activity;
	
	FeedbackResponseHandler(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONObject response) {
		// 关闭等待框
		this.activity.dismissLoading();
		
		// A success callback with any other status leaves the screen open and silent.
		if (statusCode == 200) {
			this.activity.showLongToast("感谢您！");
			this.activity.finish();
		}
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		
		// 关闭等待框
		this.activity.dismissLoading();
	}
	
}
