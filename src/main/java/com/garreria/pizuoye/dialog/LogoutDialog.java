/*
 * Confirmation dialog with a cancel and a confirm button, filled through setContent, which must be
 * called before show. Both buttons report to one LogoutListener, which tells them apart by the
 * view it receives, and the dialog then closes. The back key is swallowed and outside touches are
 * ignored, so only a button can close it, and only once a listener is set.
 */
package com.garreria.pizuoye.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garreria.pizuoye.R;

public final class LogoutDialog extends Dialog implements View.OnClickListener{
	private LogoutListener listener;
	private Button cancelButton;
	private Button confirmButton;
	private TextView messageView;
	private String message;
	private TextView titleView;
	private String title;

	public LogoutDialog(Context context){
		super(context, R.style.LocationDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_logout, null);
		ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(v, params);

		cancelButton = (Button) findViewById(R.id.btn_logout_cancle);
		confirmButton = (Button) findViewById(R.id.btn_logout_confirm);
		messageView = (TextView) findViewById(R.id.message);
		titleView = (TextView) findViewById(R.id.tv_mydialog_title);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		setCanceledOnTouchOutside(false); // 设置窗口外部点击不可取消
	}

	public final void setContent(LogoutListener listener, String message, String title) {
		this.listener = listener;
		this.message = message;
		this.title = title;
		
		// The message is parsed as HTML.
		messageView.setText(Html.fromHtml(this.message));
		// With no title the dialog is a plain prompt: the title is hidden, confirm reads 确定 and
		// the message is 20 sp. With a title, it is shown, confirm reads 升级 and the message is 14
		// sp.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
			confirmButton.setText("确定");
			messageView.setTextSize(20);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
			confirmButton.setText("升级");
			messageView.setTextSize(14);
		}
	}

	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onClick(View v) {
		if (null == this.listener) {
			return;
		}else {
			this.listener.logoutOnClick(v);
		}
		if(this.isShowing()){
			this.dismiss();
		}			
	}
}
