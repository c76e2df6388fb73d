/*
 * Runs a small dialog-styled screen whose mode comes from the type extra: ok edits the location,
 * no edits the nickname, and oh hides the input and shows the clear_date text instead. OK returns
 * the entered text, or the word oh in that last mode, as the name extra with RESULT_OK; cancel
 * finishes with no result set.
 */
package com.garreria.pizuoye.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;

/**
 * 修改信息对话框
 */
public class UpdateNameActivityDialog extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView,clearCacheView;
	private EditText input;
	private TextView okButton;
	private TextView cancelButton;

	private String type;

	@Override
	public final void initData() {
		// Keeps a touch outside the window from finishing the screen.
		setFinishOnTouchOutside(false);

		this.setContentView(R.layout.activity_update_dialog);
		setTitleText(null);
		clearCacheView = (TextView) findViewById(R.id.clear_date);
		titleView = (TextView) findViewById(R.id.update_name);
		input = (EditText) findViewById(R.id.update_edit);
		okButton = (TextView) findViewById(R.id.update_ok);
		cancelButton = (TextView) findViewById(R.id.update_quxiao);

		// 获取上一页传递过来的数据
		type = getIntent().getStringExtra("type");
		if (type.equals("ok")) {
			titleView.setText("修改所在地");
			input.setHint("输入您学校的所在的位置");
		} else if (type.equals("no")) {
			titleView.setText("修改所昵称");
			// The current name, if any, is shown only as a hint, so the field starts empty.
			if (!TextUtils.isEmpty(app.getUserPrefs().getName())) {
				input.setHint(app.getUserPrefs().getName());
			}
		}else if(type.equals("oh")){
			titleView.setText("提示");
			input.setVisibility(View.GONE);
			clearCacheView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void initView() {
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_ok:
			if(type.equals("oh")){
				Intent result = new Intent();
				result.setClass(UpdateNameActivityDialog.this, SettingActivity.class);
				result.putExtra("name", "oh");
				// 返回数据
				this.setResult(Activity.RESULT_OK, result);
			}else{
			// Blank or whitespace-only input is rejected with a toast and the screen stays open;
			// accepted text is returned untrimmed, so " ab " comes back with its spaces.
			if (TextUtils.isEmpty(input.getText().toString().trim())) {
				showToast("格式不正确");
				return;
			}

			Intent result = new Intent();
			result.setClass(UpdateNameActivityDialog.this, SettingActivity.class);
			// 获取编辑框的值
			result.putExtra("name", input.getText().toString());
			// 返回数据
			this.setResult(Activity.RESULT_OK, result);
			}
			finish();
			break;
		// Cancel sets no result, so the caller receives RESULT_CANCELED and no data.
		case R.id.update_quxiao:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.d.a.b_2.b("UpdateNameActivityDialog");
		com.d.a.b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.d.a.b_2.a("UpdateNameActivityDialog");
		com.d.a.b_2.b(this);
	}
}
