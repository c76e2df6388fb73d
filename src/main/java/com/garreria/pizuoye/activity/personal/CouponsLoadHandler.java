/*
 * Parses the coupon list from an HTTP JSON array into Products on the owning CouponsActivity, then
 * binds couponList to a new CouponAdapter with a CouponItemClickListener.
 */
package com.garreria.pizuoye.activity.personal;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garreria.pizuoye.activity.adapter.CouponAdapter;
import com.garreria.pizuoye.model.Product;

final class CouponsLoadHandler extends JsonHttpResponseHandler {
	
	final CouponsActivity activity;
	
	CouponsLoadHandler(CouponsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(int statusCode, JSONArray response) {
		// Only status 200 is processed; any other code in a success callback leaves the list as it
		// was.
		if (statusCode == 200) {
			try {
				// Items are appended without clearing coupons first, so repeated loads accumulate.
				// coupon ends up holding the last item.
				for (int i = 0; i < response.length(); i++) {
					this.activity.coupon = new Product();
					this.activity.coupon.parse(response.getJSONObject(i));
					this.activity.coupons.add(this.activity.coupon);
				}
				// A JSONException from any element stops the loop and skips binding, leaving
				// already-parsed items in coupons without a new adapter.
				CouponAdapter adapter = new CouponAdapter(this.activity.coupons, this.activity);
				this.activity.couponList.setOnItemClickListener(new CouponItemClickListener(this));
				this.activity.couponList.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
