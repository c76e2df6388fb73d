// Stands in for the async HTTP client's JSON response handler (com.a.a.a.i): parses the body and
// hands on a JSON object, a JSON array, or the failure.
package com.a.a.a;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class i extends g {

	private static final String TAG = "JsonHttpResponseHandler";

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
		Object json;
		try {
			json = responseBody == null ? null
					: new JSONTokener(new String(responseBody, StandardCharsets.UTF_8)).nextValue();
		} catch (JSONException e) {
			a(statusCode, headers, e, null);
			return;
		}
		if (json instanceof JSONObject) {
			a(statusCode, (JSONObject) json);
		} else if (json instanceof JSONArray) {
			a(statusCode, (JSONArray) json);
		} else {
			a(statusCode, headers, new JSONException("Response is not JSON: " + json), null);
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		JSONObject errorResponse = null;
		try {
			if (responseBody != null) {
				errorResponse = new JSONObject(new String(responseBody, StandardCharsets.UTF_8));
			}
		} catch (JSONException e) {
			// the error body is not a JSON object: handed on as null
		}
		a(statusCode, headers, error, errorResponse);
	}

	public void a(int statusCode, JSONObject response) {
		Log.d(TAG, "status " + statusCode + ": " + response);
	}

	public void a(int statusCode, JSONArray response) {
		Log.d(TAG, "status " + statusCode + ": " + response);
	}

	public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Log.w(TAG, "request failed, status " + statusCode + ": " + errorResponse, throwable);
	}
}
