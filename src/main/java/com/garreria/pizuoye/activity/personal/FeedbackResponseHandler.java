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
	public final void onSuccess(int i, JSONObject jsonObject) {
		// 关闭等待框
		this.activity.dismissLoading();
		
		// Only status 200 thanks the user and closes the feedback screen; other codes leave it
		// open.
		if (i == 200) {
			this.activity.showLongToast("感谢您！");
			this.activity.finish();
		}
	}
	
	@Override
	public final void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
		super.onFailure(i, headers, throwable, jsonObject);
		
		// 关闭等待框
		this.activity.dismissLoading();
	}
	
}
