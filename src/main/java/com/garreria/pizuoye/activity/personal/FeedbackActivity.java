/*
 * Sends the user's feedback text to the server. The send tap trims the input and refuses blank
 * text. Otherwise it posts the user id and the text to the addFeedback action, and
 * FeedbackResponseHandler receives the answer.
 */
package com.garreria.pizuoye.activity.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.util.EmojiFilter;
import com.garreria.pizuoye.util.Requester;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentEdit;
	private TextView countView;
	private View sendButton;

	@Override
	public void initData() {
		// The views are looked up here because initView uses them, so this must run before
		// initView.
		setContentView(R.layout.activity_feedback);
		setTitleText("意见反馈");
		contentEdit = (EditText) findViewById(R.id.et_feedback_content);
		countView = (TextView) findViewById(R.id.tv_feedback_count);
		sendButton = findViewById(R.id.tv_feedback_send);
	}

	@Override
	public void initView() {
		// Ties the input box to the count view before the user can type.
		EmojiFilter.bindLimitWatcher(this, contentEdit, countView);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming first means input made only of spaces or line breaks counts as empty, and no
		// request is made.
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入反馈内容");
			return;
		}
		showLoading("正在提交");
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("addFeedback");
		builder.addParam("userId", app.getUserPrefs().getUserId());
		builder.addParam("content", content);
		Requester.post(builder.build(), new FeedbackResponseHandler(this));
	}
}
