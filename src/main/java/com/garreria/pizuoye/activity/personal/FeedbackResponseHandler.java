package com.garreria.pizuoye.activity.personal;

import org.apache.http.Header;
import org.json.JSONObject;

final class FeedbackResponseHandler extends com.a.a.a.i {
	
	final FeedbackActivity activity;
	
	FeedbackResponseHandler(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void a(int i, JSONObject jsonObject) {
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
	public final void a(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
		super.a(i, headers, throwable, jsonObject);
		
		// 关闭等待框
		this.activity.dismissLoading();
	}
	
}
