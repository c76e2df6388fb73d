/*
 * Splash screen that sends the user to the intro, login or main screen after one second, and
 * registers the push alias. initData reads the first-use flag and login state from UserPrefs and
 * schedules WelcomeTimerTask. It then posts message 1001 with the app's push alias to
 * WelcomeHandler, whose callbacks may repost it later. Fields are package-private so these helper
 * classes can read them.
 */
package com.garreria.pizuoye.activity;

import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;

import java.util.Timer;

/**
 * 欢迎界面
 * 
 */
public class WelcomeActivity extends BaseActivity {

	public static String TAG = "WelcomeActivity";
	boolean showGuide = true; // 是否显示引导页
	int userState; //用户登录状态user_state
	final Timer timer = new Timer(); // 倒计时，离开页面时取消

	//极光推送相关
	final Handler handler = new WelcomeHandler(this);// 极光推送模块的handler
	final TagAliasCallback aliasCallback = new WelcomeAliasCallback(this);// 极光推送别名回调对象
	final TagAliasCallback tagCallback = new WelcomeTagCallback(this);// 极光推送标签回调对象

	@Override
	public final void initData() {
		setContentView(R.layout.activity_welcome);
		setTitleText("welcome");
		// 是否为第一次使用APP
		showGuide = app.getUserPrefs().isFirstUse();
		userState = app.getUserPrefs().getUserState();

		// 开始倒计时
		timer.schedule(new WelcomeTimerTask(this), 1000);
		//极光推送模块
		handler.sendMessage(handler.obtainMessage(1001, app.getPushAlias()));
	}

	@Override
	public final void initView() {
	}

	/*
	 * 在页面暂停时调用
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		b_2.b(TAG);
		b_2.a(this);
	}

	/*
	 * 在页面重新开始时调用
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		b_2.a(TAG);
		b_2.b(this);

		JPushInterface.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops the pending task if the activity is destroyed within that second, so no
		// screen is started afterwards.
		timer.cancel();
	}

}
