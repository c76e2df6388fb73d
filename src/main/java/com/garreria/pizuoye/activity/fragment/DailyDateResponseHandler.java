/*
 * Handles the homework-info reply for DailyDateFragment by writing straight into its fields. Both
 * callbacks first end pull-to-refresh and dismiss the loading dialog, so the spinner stops
 * whatever the result. On status 200 the first array object is parsed into a fresh Assignment, its
 * release time is copied over and the homework view redrawn.
 */
package com.garreria.pizuoye.activity.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garreria.pizuoye.model.Assignment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能描述: 处理作业信息的请求结果
 * @className DailyDateResponseHandler
 * @packageName com.garreria.pizuoye.activity.fragment
 */
final class DailyDateResponseHandler extends JsonHttpResponseHandler {
	final DailyDateFragment fragment;

	DailyDateResponseHandler(DailyDateFragment dailyDateFragment) {
		super();
		fragment = dailyDateFragment;
	}

	@Override
	public void onSuccess(int statusCode, JSONArray response) {
		fragment.pullRefreshView.onRefreshComplete();
		fragment.dismissLoading();
		if (statusCode == 200) {
			fragment.assignment = new Assignment();
			try {
				// An empty array makes getJSONObject(0) throw JSONException, which the catch
				// swallows, so nothing is redrawn.
				fragment.assignment.parse(response.getJSONObject(0));
				fragment.releaseTime = fragment.assignment.getReleaseTime();
				fragment.pullRefreshView.onRefreshComplete();
				fragment.updateHomeworkView();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		fragment.pullRefreshView.onRefreshComplete();
		fragment.dismissLoading();
		super.onFailure(statusCode, headers, throwable, errorResponse);
		fragment.showToast("服务器连接失败");
	}
}
