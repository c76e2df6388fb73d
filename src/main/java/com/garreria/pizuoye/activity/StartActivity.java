/*
 * Login entry screen with an agreement checkbox. Touching the login button changes its background,
 * and on release it moves to LoginActivity only if the agreement is checked. Tapping the agreement
 * text opens RuleActivity. Listeners are attached in initView to views found in initData, so
 * initData must run first.
 */
package com.garreria.pizuoye.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.login.LoginActivity;
import com.garreria.pizuoye.activity.personal.RuleActivity;
import com.garreria.pizuoye.base.BaseActivity;

/**
 * 老用户登陆界面
 * 
 */
public class StartActivity extends BaseActivity implements OnClickListener,
		OnTouchListener {

	public static String TAG = "StartActivity";
	private Button loginButton; //登录按钮
	private CheckBox agreementCheckBox;//协议选择按钮
	private TextView agreementText; //协议文字
	/*
	 * 初始化数据
	 * @see com.garreria.pizuoye.base.BaseActivity#initData()
	 */
	@Override
	public final void initData() {
		setContentView(R.layout.activity_welcome_after);
		setTitleText(null);
		loginButton = (Button) findViewById(R.id.welcome_login);
		agreementCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		agreementText = (TextView) findViewById(R.id.tv_agreement);

	}

	/*
	 * 注册监听器
	 * @see com.garreria.pizuoye.base.BaseActivity#initView()
	 */
	@Override
	public final void initView() {
		// A touch listener rather than a click listener is used so the background can change on
		// both press and release.
		loginButton.setOnTouchListener(this);
		agreementText.setOnClickListener(this);
	}


	/*
	 * 点击事件
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_agreement:
			Intent ruleIntent = new Intent(this, RuleActivity.class);
			startAnimActivity(ruleIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b(TAG);
		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a(TAG);
		b_2.b(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {
		case R.id.welcome_login:
			// ACTION_DOWN sets the bg_huang background; ACTION_UP and ACTION_CANCEL set it back.
			// ACTION_UP moves on only when the agreement box is checked, otherwise it shows a toast.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				v.setBackgroundResource(R.color.bg_huang);
			}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
				v.setBackgroundResource(R.color.text_white);
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				v.setBackgroundResource(R.color.text_white);
				// ACTION_UP arrives wherever the finger is lifted after a DOWN on this button, so
				// a release outside its bounds still runs this check.
				if (agreementCheckBox.isChecked()==true) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					// finish keeps this screen out of the back stack once login is opened.
					finish();		
				} else {
					showLongToast("请先阅读并同意《课课软件使用及服务协议》");
				}
				
		
			}
			
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs afterwards.
		return false;
	}

}
