/*
 * Base for the app's plain activities. onCreate hides the window title, records screen size and
 * density, and makes a loading dialog. It then calls the subclass's initData and initView, and
 * afterwards wires the shared head bar (back button, title, icon) from the settings those two
 * calls may have changed. Each instance is added to ActivityManagerUtil on create and removed on
 * destroy. Subclasses also get toast helpers and slide-animated start and finish. The camera photo
 * paths, held in static fields of KeKeApplication, are carried through saved state.
 */
package com.garreria.pizuoye.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对Activity复用部分代码
 * 
 * @ClassName: BaseActivity
 *
 */
public abstract class BaseActivity extends Activity {
	protected float density;
	/**
	 * Static, so every activity of this class shares one value; in this class only onCreate writes
	 * it, so it is 0 before any onCreate runs.
	 */
	protected static int screenWidth;
	protected static int screenHeight;

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	protected LoadingDialog loadingDialog;
	protected List items = new ArrayList();
	public KeKeApplication app;
	/**
	 * Head bar settings are read once in onCreate after initData and initView, so changing them
	 * later does not alter the bar on screen.
	 */
	private boolean showBack = true;
	private boolean showIcon = false;
	private String title;
	private int iconResId;
	private String iconText;

	/**
	 * The camera app may outlive this process: the paths it writes to are kept with the screen's
	 * state and are back before its result arrives.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", KeKeApplication.photoPath);
		outState.putString("cameraPhotoPath", KeKeApplication.cameraPhotoPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		KeKeApplication.photoPath = savedInstanceState.getString("photoPath");
		KeKeApplication.cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;

		this.app = KeKeApplication.getInstance();
		// Made before initData and initView so subclasses can call showLoading from them.
		this.loadingDialog = new LoadingDialog(this, "请稍后");

		// The layout that initView sets must hold the three head bar ids; otherwise findViewById
		// returns null and the setText call below throws.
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
			// With no drawable id only the text is set, and visibility stays as the layout defines
			// it.
			if (this.iconResId == 0) {
				this.iconButton.setText(iconText);
			} else {
				this.iconButton.setVisibility(View.VISIBLE);
				Drawable textIcon = getResources().getDrawable(this.iconResId);
				// setCompoundDrawables draws with the bounds already on the drawable, so they are
				// set here to its minimum size.
				textIcon.setBounds(0, 0, textIcon.getMinimumWidth(), textIcon.getMinimumHeight());
				iconButton.setCompoundDrawables(null, null, textIcon, null);
			}
		} else {
			iconButton.setVisibility(View.GONE);
		}
		iconButton.setOnClickListener(this.iconListener);

		// Paired with removeActivity in onDestroy.
		ActivityManagerUtil.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManagerUtil.removeActivity(this);
	}

	private TextView backButton;
	/**
	 * These initializers run when the object is built, before onCreate, so the listeners exist
	 * when the head bar is wired.
	 */
	private View.OnClickListener backListener = new BackClickListener(this);
	private TextView iconButton;
	private View.OnClickListener iconListener = new IconClickListener(this);

	@Override
	public void setTitle(int resId) {
		// Only stores the text and does not touch the window title; it reaches the bar only if
		// called before onCreate fills it, for example from initData or initView.
		this.title = getResources().getString(resId);
	}

	protected final void showLoading(String message) {
		this.loadingDialog.setMessage(message);
		this.loadingDialog.setCanceledOnTouchOutside(false);
		this.loadingDialog.show();
	}

	public final void dismissLoading() {
		if (this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	public abstract void initView();

	public abstract void initData();

	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public final void showToastById(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	public final void showLongToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void finishWithAnim() {
		// The transition is set right after finish so it replaces the default exit animation.
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	public final void startAnimActivityForResult(Intent intent, int requestCode) {
		this.startActivityForResult(intent, requestCode);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public final void startAnimActivity(Intent intent) {
		this.startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public final void setTitleText(String title) {
		this.title = title;
	}

	/**
	 * Switches the icon to text mode by clearing any drawable id; it takes effect only before
	 * onCreate wires the head bar.
	 */
	public final void setIconText(String iconText) {
		this.showIcon = true;
		this.iconResId = 0;
		this.iconText = iconText;
	}

	public final void hideBackButton() {
		this.showBack = false;
	}

	public void onIconClick() {
	}
}
