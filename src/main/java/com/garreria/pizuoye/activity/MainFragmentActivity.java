/*
 * Hosts the four main tabs (topic, daily, weekly, personal) in the fragment_main container. Each
 * button click builds its fragment on first use and replaces the container's content with it. It
 * then disables the clicked button and re-enables the previous one, so the current tab cannot be
 * reselected. The daily button shows today's date and turns white while its tab is active. Several
 * fields are package-private so MainFragmentHandler can switch to the daily tab or change the date
 * text.
 */
package com.garreria.pizuoye.activity;

import android.os.Handler;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.fragment.DailyFragment;
import com.garreria.pizuoye.activity.fragment.PersonalFragment;
import com.garreria.pizuoye.activity.fragment.TopicFragment;
import com.garreria.pizuoye.activity.fragment.WeeklyFragment;
import com.garreria.pizuoye.base.BaseFragmentActivity;
import com.garreria.pizuoye.util.DateUtil;
import com.garreria.pizuoye.util.UserPrefs;

/**
 * 课课主界面
 */
public class MainFragmentActivity extends BaseFragmentActivity implements
		OnClickListener {

	public static String TAG = "MainFragmentActivity";
	private TopicFragment topicFragment;
	DailyFragment dailyFragment;
	private WeeklyFragment weeklyFragment;
	private PersonalFragment personalFragment;
	private ImageButton topicButton; // 主题学习按钮
	Button dailyButton; // 课课学习按钮
	private ImageButton weeklyButton; // 每周推荐按钮
	private ImageButton personalButton; // 个人中心按钮
	private ImageView mainPoint;
	private View lastClickedView; // 记录上一次被点击的view
	private boolean needReload; // 是否需要重载数据
	FragmentManager fragmentManager; // fragment管理器
	FragmentTransaction transaction;
	private boolean firstUse = false;
	/**
	 * Created during construction on the main thread, so its messages are handled there. The same
	 * instance is given to the daily and weekly fragments.
	 */
	Handler handler = new MainFragmentHandler(this);

	@Override
	public final void initData() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		setTitleText("MainActivity");
		// Read before setFirstUseDone below clears the flag, so it keeps the value from before
		// this launch.
		firstUse = app.getUserPrefs().isFirstUse();
		topicButton = (ImageButton) findViewById(R.id.imb_main_topic);
		dailyButton = (Button) findViewById(R.id.imb_main_daily);
		weeklyButton = (ImageButton) findViewById(R.id.imb_main_weekly);
		personalButton = (ImageButton) findViewById(R.id.imb_main_personal);
		mainPoint = (ImageView) findViewById(R.id.main_point);
		app.getUserPrefs().setFirstUseDone();

		fragmentManager = this.getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();

		// Today's date in DateUtil.dayFormat labels the daily button until a 2000 message replaces
		// it.
		String time = DateUtil.formatMillis(System.currentTimeMillis(),
				DateUtil.dayFormat);
		dailyButton.setText(time);
	}

	@Override
	public final void initView() {
		// 主题，日课，每周，个人按钮监听器
		topicButton.setOnClickListener(this);
		dailyButton.setOnClickListener(this);
		weeklyButton.setOnClickListener(this);
		personalButton.setOnClickListener(this);

		// Runs onClick for the topic button, so the topic tab is shown first and its button starts
		// disabled.
		topicButton.performClick();
	}

	private long lastBackPressTime = 0; // 最后一次按下返回键的时间

	@Override
	public void onBackPressed() {

		// super is never called, so the back key never pops the fragment back stack.
		// lastBackPressTime starts at 0, so the first press always shows the toast. Presses at 0
		// and 1500 ms kill the process, while at 0 and 2500 ms the second press only shows the
		// toast again and restarts the window.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		} else {
			Process.killProcess(Process.myPid());
		}

	}

	@Override
	public void onClick(View v) {
		// 先把日课按钮的文字颜色恢复为灰色
		dailyButton.setTextColor(getResources().getColor(R.color.text_gray));
		switch (v.getId()) {
		// 主题学习按钮
		case R.id.imb_main_topic:
			if (null == topicFragment) {
				topicFragment = new TopicFragment(app, this, this);
			}
			// A committed transaction cannot be reused, so each click begins a new one. Fragments
			// are kept in fields, so switching back reuses the same instance.
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_main, topicFragment);

			transaction.addToBackStack(null);
			transaction.commit();

			break;
		// 课课学习按钮
		case R.id.imb_main_daily:
			dailyButton.setTextColor(getResources().getColor(R.color.text_white));
			if (null == dailyFragment) {
				dailyFragment = new DailyFragment(app, this, this, handler);
			}
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_main, dailyFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		// 每周推荐按钮
		case R.id.imb_main_weekly:
			if (null == weeklyFragment) {
				weeklyFragment = new WeeklyFragment(app, this, this, handler);
			}
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_main, weeklyFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		// 个人中心按钮
		case R.id.imb_main_personal:
			if (null == personalFragment) {
				personalFragment = new PersonalFragment(app, this, this);
			}
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.fragment_main, personalFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			break;
		default:
			break;
		}

		// Enabled state marks the current tab. The previous button is re-enabled unless it is the
		// same view, and the clicked one is disabled.
		if ((lastClickedView != null) && (lastClickedView.getId() != v.getId()))
			lastClickedView.setEnabled(true);
		v.setEnabled(false);
		lastClickedView = v;
	}

	@Override
	public void onPause() {
		super.onPause();

		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		needReload = app.getUserPrefs().isNeedReload();

		b_2.b(this);

		// Clears the daily flag and posts 100, which makes MainFragmentHandler show the daily tab.
		if (needReload) {
			UserPrefs.setDaily(false);
			handler.sendEmptyMessage(100);
		}

	}

}
