/*
 * Shows payment outcomes as toasts on the recharge screen.
 */
package com.garreria.pizuoye.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garreria.pizuoye.app.PayResult;

final class PayResultHandler extends Handler {
	
	final ReChargeActivity activity;
	
	PayResultHandler(ReChargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// For what 1, msg.obj is the raw pay result string; status 9000 means paid, 8000 still
			// being confirmed, 4000 the payment client is missing, and any other or null status
			// counts as failed.
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				this.activity.showToast("支付成功");
			} else if (TextUtils.equals(resultStatus, "8000")) {
				this.activity.showToast("支付结果确认中");
			} else if (TextUtils.equals(resultStatus, "4000")) {
				this.activity.showToast("请安装支付宝客户端");
			} else {
				this.activity.showToast("支付失败");
			}
			break;
		// For what 2, msg.obj is shown as a check result; PayRunnable posts only what 1.
		case 2:
			this.activity.showToast(new StringBuilder("检查结果为：")
					.append(msg.obj).toString());
			break;
		}
	}
}
