/*
 * Handles the evaluation reply for DailyDateFragment. Only a body whose "code" is 1000 counts as
 * success; then the fragment is told, its assignment reset and the evaluation panel hidden. Other
 * codes do nothing.
 */
package com.garreria.pizuoye.activity.fragment;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class EvaluateResponseHandler extends JsonHttpResponseHandler {
	final DailyDateFragment fragment;

	EvaluateResponseHandler(DailyDateFragment dailyDateFragment) {
		super();
		fragment = dailyDateFragment;
	}

	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		try {
			if (response.getInt("code") == 1000) {
				fragment.showToast("评价成功");
				fragment.onEvaluateSuccess();
				fragment.assignment.markAsDefault();
				fragment.evaluateLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
