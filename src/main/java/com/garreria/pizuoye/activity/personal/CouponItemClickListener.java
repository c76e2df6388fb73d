/*
 * Handles a tap on any coupon row by showing one fixed coupon toast on the handler's activity;
 * position and id are ignored.
 */
package com.garreria.pizuoye.activity.personal;

import android.view.View;
import android.widget.AdapterView;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	
	final CouponsLoadHandler handler;
	
	CouponItemClickListener(CouponsLoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		this.handler.activity.showToast("优惠券");
	}
	
}
