/*
 * Base for the app's support-library fragments. It can be built with an explicit application,
 * activity and context, which also records screen size and makes the loading dialog. It can also
 * be built with no arguments, in which case onAttach fills in the activity and dialog.
 * onCreateView calls initData, initView and initListener in that order, then fills the head bar
 * inside contentView from the title and icon settings. Icon taps go to onIconClick, toasts use the
 * stored context, and activity starts use the host activity's slide transition.
 */
package com.garreria.pizuoye.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.dialog.LoadingDialog;

/**
 * 针对部分Fragment操作复用代码
 * 
 */
public abstract class BaseFragment extends Fragment {
	protected float density;
	/**
	 * Static, and in this class written only by the argument constructor, so a fragment built
	 * without arguments sees what an earlier one stored, or 0.
	 */
	protected static int screenWidth;
	protected static int screenHeight;
	protected View contentView;
	protected Activity activity;
	protected LoadingDialog loadingDialog;
	/**
	 * Set when the object is built; the argument constructor then overwrites both with its own
	 * values.
	 */
	protected KeKeApplication app = KeKeApplication.getInstance();
	protected Context context = KeKeApplication.getInstance()
			.getApplicationContext();
	private String title;
	/**
	 * The defaults differ from the activities: the back button is hidden and the icon is shown.
	 */
	private boolean showBack = false;
	private boolean showIcon = true;
	private int iconResId;
	private String iconText;
	private TextView backButton;
	private TextView iconButton;
	private View.OnClickListener iconListener = new FragmentIconClickListener(
			this);

	public BaseFragment(KeKeApplication app, Activity activity,
			Context context) {
		this.app = app;
		this.activity = activity;
		this.context = context;
		// Made with the given context; onAttach keeps it because activity is already set.
		this.loadingDialog = new LoadingDialog(this.context, "请稍后");

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
	}

	public final View getViewById(int id) {
		// contentView must be set, normally by initView, or this throws NullPointerException.
		return this.contentView.findViewById(id);
	}

	protected abstract void initListener();

	protected abstract void initView();

	protected abstract void initData();

	/**
	 * The system makes a fragment again with this one; activity and loadingDialog are then set in
	 * onAttach.
	 */
	public BaseFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fills in only what the no-argument constructor left empty; once activity is set, later
		// attaches keep the first activity and dialog.
		if (this.activity == null) {
			this.activity = activity;
			this.loadingDialog = new LoadingDialog(activity, "请稍后");
		}
	}

	public final void startAnimActivity(Intent intent) {
		this.startActivity(intent);
		// Needs activity set, either by the constructor or by onAttach.
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public final void startAnimActivityForResult(Intent intent,
			int requestCode) {
		this.startActivityForResult(intent, requestCode);
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Unlike BaseActivity, this leaves the dialog's outside-touch setting unchanged.
	 */
	protected final void showLoading(String message) {
		this.loadingDialog.setMessage(message);
		this.loadingDialog.show();
	}

	public final void dismissLoading() {
		if (this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	public final void showToast(String message) {
		Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
	}

	public final void showNetworkError() {
		// getString reads the fragment's resources, so this needs the fragment to be attached.
		Toast.makeText(this.context, getString(R.string.network_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater and container are unused; initView must set contentView, which is returned
		// as this fragment's view.
		this.initData();
		this.initView();
		this.initListener();

		// 设置头部bar布局
		backButton = (TextView) this.getViewById(R.id.main_head_bar_back);
		TextView titleView = (TextView) this
				.getViewById(R.id.main_head_bar_title);
		iconButton = (TextView) this.getViewById(R.id.main_head_bar_icon);

		titleView.setText(title);
		if (showBack) {
			this.backButton.setVisibility(View.VISIBLE);
		} else {
			this.backButton.setVisibility(View.GONE);
		}
		if (showIcon) {
			this.iconButton.setVisibility(View.VISIBLE);
			// A zero id clears any drawable left on the button; otherwise the drawable sits to the
			// right of the text at its minimum size.
			if (this.iconResId != 0) {
				Drawable textIcon = this.getResources().getDrawable(
						this.iconResId);
				textIcon.setBounds(0, 0, textIcon.getMinimumWidth(),
						textIcon.getMinimumHeight());
				iconButton
						.setCompoundDrawables(null, null, textIcon, null);
			} else {
				iconButton.setCompoundDrawables(null, null, null, null);
			}
			// A null iconText shows as an empty label.
			iconButton.setText(this.iconText);
		} else {
			iconButton.setVisibility(View.GONE);
		}
		iconButton.setOnClickListener(this.iconListener);
		return this.contentView;
	}

	protected void onIconClick() {
	}

	public final void setIconText(String iconText) {
		this.showIcon = true;
		// Unlike BaseActivity.setIconText, this pairs the text with the refresh drawable.
		this.iconResId = R.drawable.icon_reflush;
		this.iconText = iconText;
	}

	/**
	 * Only stored; onCreateView reads it, so it must be set before the view is made.
	 */
	public final void setTitle(String title) {
		this.title = title;
	}
}
