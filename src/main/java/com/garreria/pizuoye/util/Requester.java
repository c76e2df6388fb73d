package com.garreria.pizuoye.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

public final class Requester {

	/**
	 * One shared instance serves all calls, set up once when the class loads.
	 */
	private static AsyncHttpClient requester;
	static {
		requester = new AsyncHttpClient();
	}

	public static void get(String url, AsyncHttpResponseHandler handler) {
		requester.get(url, handler);
	}

	public static void post(String url, JsonHttpResponseHandler handler) {
		requester.post(url, handler);
	}
}
