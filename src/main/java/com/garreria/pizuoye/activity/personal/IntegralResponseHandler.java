/*
 * From a 200 response, reads the points value as the string field jifen, keeps it in the
 * activity's integral and shows it in totalScoreView; a missing field is only logged.
 */
package com.garreria.pizuoye.activity.personal;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class IntegralResponseHandler extends JsonHttpResponseHandler {
	
	final IntegralActivity activity;
	
	IntegralResponseHandler(IntegralActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONObject response){
		if (statusCode == 200) {
			try {
				this.activity.integral = response.getString(
						"jifen");
				this.activity.totalScoreView.setText(this.activity.integral);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
