/*
 * Shows the user's coupons. initView sends a listCoupon GET with the user id from UserPrefs and
 * gives this activity to CouponsLoadHandler for the reply. couponList, coupons and coupon are
 * package-private, so same-package classes such as that handler can reach them, and couponList is
 * set in initData before the request goes out.
 */
package com.garreria.pizuoye.activity.personal;

import android.widget.ListView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.model.Product;
import com.garreria.pizuoye.util.Requester;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class CouponsActivity extends BaseActivity {
	ListView couponList;
	List<Product> coupons = new ArrayList<Product>();
	Product coupon;

	@Override
	public void initData() {
		setContentView(R.layout.activity_coupons);
		setTitleText("优惠券");
		couponList = (ListView) findViewById(R.id.lv_coupons);
	}

	@Override
	public void initView() {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("listCoupon");
		builder.addParam("userId", app.getUserPrefs().getUserId());
		Requester.get(builder.build(), new CouponsLoadHandler(this));
	}
}
