/*
 * Receives the weekly-list reply for WeeklyDetailFragment. Both callbacks dismiss the loading
 * dialog and end pull-to-refresh first. On 200 the body replaces weekInfo, createTime becomes the
 * returned week's start so a later reload asks for that same week, and the view is redrawn.
 * Failure only stops the indicators, leaving the previous week shown.
 */
package com.garreria.pizuoye.activity.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.garreria.pizuoye.model.Homework;

import org.apache.http.Header;
import org.json.JSONObject;

final class WeeklyDetailResponseHandler extends JsonHttpResponseHandler {
	final WeeklyDetailFragment fragment;

	WeeklyDetailResponseHandler(WeeklyDetailFragment weeklyDetailFragment) {
		super();
		fragment = weeklyDetailFragment;
	}

	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		fragment.dismissLoading();
		fragment.weeklyListView.onRefreshComplete();
		if (statusCode == 200) {
			// 解析数据
			fragment.weekInfo = new Homework();
			fragment.weekInfo.parse(response);
			fragment.createTime = fragment.weekInfo.getStartDate();
			fragment.updateView();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		fragment.dismissLoading();
		fragment.weeklyListView.onRefreshComplete();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
