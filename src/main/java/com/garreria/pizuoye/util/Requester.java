/*
 * Sends GET and POST requests through one static AsyncHttpClient, so settings applied to it affect
 * every request.
 */
package com.garreria.pizuoye.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;

public final class Requester {

	/**
	 * One shared instance serves all calls.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler handler) {
		client.get(url, handler);
	}

	/**
	 * Posts with no request parameters or body; any data must travel in the URL.
	 */
	public static void post(String url, JsonHttpResponseHandler handler) {
		client.post(url, handler);
	}
}
