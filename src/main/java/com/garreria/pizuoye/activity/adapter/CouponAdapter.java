/*
 * Shows a list of Product coupons as rows of item_coupon, filling four text views from the Product
 * at each position. The list is kept by reference, so later changes to it show after
 * notifyDataSetChanged.
 */
package com.garreria.pizuoye.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.model.Product;

import java.util.List;

/**
 * One coupon a row: description, price, end time and status.
 */
public class CouponAdapter extends BaseAdapter {
	private final List<Product> coupons;
	private final Context context;

	public CouponAdapter(List<Product> coupons, Context context) {
		this.coupons = coupons;
		this.context = context;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only a null convertView is inflated; a reused row has all four texts set again, so nothing
	 * from its old coupon stays. A price of 12 shows as ￥12. A status of 0 shows 未使用, and any
	 * other non-null value, such as 1 or 2, shows 已使用.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
		}
		Product coupon = coupons.get(position);
		((TextView) convertView.findViewById(R.id.tv_coupon_description)).setText(coupon.getDescription());
		((TextView) convertView.findViewById(R.id.tv_coupon_price)).setText("￥" + coupon.getPrice());
		((TextView) convertView.findViewById(R.id.tv_coupon_end_time)).setText("有效期至 " + coupon.getEndTime());
		// A row without a status shows none.
		Integer status = coupon.getStatus();
		((TextView) convertView.findViewById(R.id.tv_coupon_status)).setText(
				status == null ? "" : status == 0 ? "未使用" : "已使用");
		return convertView;
	}
}
