// Stands in for the Weibo SDK's share API factory (com.sina.weibo.sdk.api.a.q).
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class q {

	public static i a(Context context, String appKey) {
		return new i();
	}
}
