// Stands in for the Alipay pay SDK (com.alipay.sdk.app.PayTask): a billing stand-in that always
// answers unpaid (status 6001) and no account.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Always unpaid: neither 9000 (paid) nor 8000 (being confirmed). */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={not paid: pay stand-in};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
