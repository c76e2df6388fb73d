/*
 * Refills the activity's pictures list from a JSON array of Banners and tells pictureAdapter to
 * redraw; a failed request shows a server-connection toast.
 */
package com.garreria.pizuoye.activity.personal;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garreria.pizuoye.model.Banner;

final class FuzzyListResponseHandler extends JsonHttpResponseHandler {
	
	final FuzzyPictureActivity activity;
	
	FuzzyListResponseHandler(FuzzyPictureActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONArray response){
		try {
			if (statusCode == 200) {
				// Clearing first makes each response replace the old list instead of adding to it.
				this.activity.pictures.clear();
				for (int j = 0; j < response.length(); j++) {
					Banner picture = new Banner();
					picture.parse(response.getJSONObject(j));
					this.activity.pictures.add(picture);
				}
				// A parse error skips this call, leaving the list cleared and partly refilled
				// without the adapter being told.
				this.activity.pictureAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		this.activity.showToast("服务器连接失败");
	}
}
