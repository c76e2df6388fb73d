// Stands in for the Weibo SDK's share API (com.sina.weibo.sdk.api.a.i): no Weibo app here, so a
// send is kept in lastRequest (tests read it) and reported sent.
package com.sina.weibo.sdk.api.a;

import android.content.Intent;
import android.util.Log;

public class i {

	private static final String TAG = "WeiboShareAPI";

	/** The last request sent. */
	public static volatile j lastRequest;

	/** Registers the app. */
	public void a() {
		Log.d(TAG, "register");
	}

	/** Hands the handler the result of the last send: b = 0, sent. */
	public void a(Intent intent, h handler) {
		if (lastRequest != null) {
			e response = new e();
			response.b = 0;
			handler.a(response);
		}
	}

	/** Sends. */
	public boolean a(j request) {
		lastRequest = request;
		Log.d(TAG, "send " + request.a);
		return true;
	}
}
