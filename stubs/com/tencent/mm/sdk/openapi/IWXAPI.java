// Stands in for the WeChat SDK's API (com.tencent.mm.sdk.openapi.IWXAPI): no WeChat app here, so
// a send is kept in lastReq (tests read it) and reported sent.
package com.tencent.mm.sdk.openapi;

import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class IWXAPI {

	private static final String TAG = "WXAPI";

	/** The last request sent. */
	public static volatile SendMessageToWX.Req lastReq;

	public void registerApp(String appId) {
		Log.d(TAG, "registerApp " + appId);
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		lastReq = req;
		Log.d(TAG, "sendReq " + req.transaction + " scene " + req.scene);
		return true;
	}
}
