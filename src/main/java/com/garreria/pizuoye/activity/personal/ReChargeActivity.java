/*
 * Recharge screen. Tapping pay with a non-empty amount builds an order string and runs PayRunnable
 * on a new thread. PayResultHandler is the handler kept for the result.
 */
package com.garreria.pizuoye.activity.personal;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;

/**
 * 充值：按输入的金额下单，由支付宝支付
 */
public class ReChargeActivity extends BaseActivity implements View.OnClickListener {
	Handler handler = new PayResultHandler(this);
	private EditText amountEdit;
	private View payButton;

	@Override
	public void initData() {
		setContentView(R.layout.activity_recharge);
		setTitleText("充值");
		amountEdit = (EditText) findViewById(R.id.et_recharge_amount);
		payButton = findViewById(R.id.tv_recharge_pay);
	}

	@Override
	public void initView() {
		payButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only emptiness is checked. The trimmed text goes into the order as typed.
		String amount = amountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(amount)) {
			showToast("请输入充值金额");
			return;
		}
		// The pay SDK blocks until it has an answer, so it runs off the main thread.
		String orderInfo = "out_trade_no=\"" + System.currentTimeMillis()
				+ "\"&subject=\"课课充值\"&body=\"课课充值\"&total_fee=\"" + amount + "\"";
		// For example, an amount of "10" gives total_fee="10", and out_trade_no is the current
		// time in milliseconds.
		new Thread(new PayRunnable(this, orderInfo)).start();
	}
}
