/*
 * Calls PayTask.pay with the order string, which waits for the payment flow to end, then sends its
 * result string as message what 1 to the activity's handler.
 */
package com.garreria.pizuoye.activity.personal;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
	
	private final String orderInfo;
	final ReChargeActivity activity;
	
	PayRunnable(ReChargeActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	
	
	@Override
	public final void run() {
		PayTask payTask = new PayTask(this.activity);
		String result = payTask.pay(this.orderInfo);// 调用支付接口，获取支付结果
		// The account check is only printed; the handler gets just the pay result.
		boolean accountExists = payTask.checkAccountIfExist(); // 检测账户是否存在
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		System.out.println(accountExists + "  " + "result==" + result);
		this.activity.handler.sendMessage(msg);
	}
	
}
