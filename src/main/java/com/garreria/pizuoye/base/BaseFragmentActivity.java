/*
 * Base for activities that host support fragments, with the same onCreate sequence as
 * BaseActivity. The title bar is hidden, screen metrics and the loading dialog are set, then
 * initData and initView run. The head bar is then wired from their settings, and the activity is
 * registered with ActivityManagerUtil until onDestroy. Here the screen size is kept per instance,
 * there are no toast or start helpers, and taps on the icon do nothing.
 */
package com.garreria.pizuoye.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected float density;
	/**
	 * Kept per instance here, unlike the static fields in BaseActivity and BaseFragment.
	 */
	protected int screenWidth;
	protected int screenHeight;
	public KeKeApplication app;
	protected LoadingDialog loadingDialog;
	protected List items = new ArrayList();
	/**
	 * Read once in onCreate after initData and initView, so set them from those methods.
	 */
	private boolean showBack = true;
	private boolean showIcon = false;
	private String title;
	private int iconResId;
	private String iconText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		
		this.loadingDialog = new LoadingDialog(this, "请稍后");
		this.app = KeKeApplication.getInstance();
		// The layout that initView sets must contain the head bar ids, or the head bar setup
		// throws.
		initData();
		initView();

		// 设置头部bar布局
		backButton = (TextView) findViewById(R.id.main_head_bar_back);
		TextView titleView = (TextView) findViewById(R.id.main_head_bar_title);
		iconButton = (TextView) findViewById(R.id.main_head_bar_icon);

		titleView.setText(title);
		backButton.setOnClickListener(backListener);

		if (showBack) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}
		if (showIcon) {
			if (this.iconResId == 0) {
				this.iconButton.setText(iconText);
			} else {
				this.iconButton.setVisibility(View.VISIBLE);
				Drawable textIcon = getResources().getDrawable(
						this.iconResId);
				textIcon.setBounds(0, 0, textIcon.getMinimumWidth(),
						textIcon.getMinimumHeight());
				iconButton
						.setCompoundDrawables(null, null, textIcon, null);
			}
		} else {
			iconButton.setVisibility(View.GONE);
		}
		iconButton.setOnClickListener(iconListener);

		// 将当前Activity加入管理
		ActivityManagerUtil.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 页面销毁时移出管理
		ActivityManagerUtil.removeActivity(this);
	}

	private TextView backButton;
	/**
	 * Built with the object, before onCreate; the icon listener ignores taps.
	 */
	private View.OnClickListener backListener =  new FragmentBackClickListener(this);
	private TextView iconButton;
	private View.OnClickListener iconListener = new EmptyClickListener(this);

	@Override
	public void setTitle(int resId) {
		// Stores the text only; it reaches the bar only if called before onCreate fills it.
		this.title = getResources().getString(resId);
	}

	public abstract void initView();

	public abstract void initData();

	public final void finishWithAnim() {
		// Set right after finish so this transition replaces the default one.
		super.finish();
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	public final void setTitleText(String title) {
		this.title = title;
	}
}
