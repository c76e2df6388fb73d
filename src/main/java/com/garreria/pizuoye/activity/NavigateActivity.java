/*
 * Shows a three-page intro in a ViewPager and records the current app version in StatisticPrefs.
 * The pages are inflated once into the package-private pages list, which NavigatePagerAdapter
 * reads for both the count and the views. The enter button on the third page leads to
 * LoginActivity.
 */
package com.garreria.pizuoye.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.login.LoginActivity;
import com.garreria.pizuoye.base.BaseFragmentActivity;
import com.garreria.pizuoye.util.StatisticPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */

public class NavigateActivity extends BaseFragmentActivity implements
		OnClickListener {

	public static String TAG = "NavigateActivity";
	private LayoutInflater inflater; //布局管理器
	private View pageOne; //引导页布局
	private View pageTwo;
	private View pageThree;
	private NavigatePagerAdapter adapter; //ViewPager适配器
	private ViewPager viewPager; //引导页ViewPager
	private ImageView enterButton; //进入按钮
	/**
	 * Raw list shared with NavigatePagerAdapter. Its order is the page order, and it holds only
	 * View objects.
	 */
	List pages = new ArrayList(); //页面集合

	/*
	 * 初始化数据
	 * @see com.garreria.pizuoye.base.BaseFragmentActivity#initData()
	 */
	@Override
	public final void initData() {

		setContentView(R.layout.activity_navigate);
		setTitleText("navigate");
		viewPager = (ViewPager) findViewById(R.id.vp_navigate);
		inflater = LayoutInflater.from(this);
		pageOne = inflater.inflate(R.layout.navigate_pager_one, null);
		pageTwo = inflater.inflate(R.layout.navigate_pager_two, null);
		pageThree = inflater.inflate(R.layout.navigate_pager_three, null);
		// The enter button exists only in the third layout, so it is looked up inside pageThree
		// rather than in the activity's content view.
		enterButton = (ImageView) pageThree.findViewById(R.id.image_btn);
		enterButton.setOnClickListener(this);
		// The pages are added before the adapter is attached, so the pager sees all three from its
		// first layout.
		pages.add(pageOne);
		pages.add(pageTwo);
		pages.add(pageThree);
		adapter = new NavigatePagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	public final void initView() {
		// 将统计版本改为当前软件版本
		String version = app.getVersionName();
		StatisticPrefs.setStatisticVersion(version);

	}



	/*
	 * 点击进入
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 当立即进入按钮被点击时，跳转到登录界面
		case R.id.image_btn:
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// finish removes this activity from the stack, so back from the login screen does not
			// return to the intro.
			finish();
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
}
