/*
 * Pages full screen through the application-wide selected bitmaps, starting at the index in the
 * "ID" extra. The selected paths and bitmaps are copied into public lists on this activity. The
 * exit, delete, complete and page-change listeners are each constructed with the activity itself.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;

	/** 存放待查看图片的视图 */
	ArrayList views = null;
	/**
	 * Separate lists filled from the application-wide ones in initData, so adding to or removing
	 * from them leaves those lists as they are.
	 */
	public List bitmaps = new ArrayList();
	/**
	 * paths and selectedPaths start with the same contents, both copied from
	 * KeKeApplication.selectedPaths.
	 */
	public List<String> paths = new ArrayList();
	public List<String> removedNames = new ArrayList();
	public List selectedPaths = new ArrayList();
	
	int currentIndex;
	int photoCount;

	private Button exitButton;
	private Button deleteButton;
	private Button enterButton;

	private static final String pageName = null;

	@Override
	public final void initData() {
		setContentView(R.layout.activity_photo);
		setTitleText("浏览");
		exitButton = (Button) findViewById(R.id.photo_bt_exit);
		deleteButton = (Button) findViewById(R.id.photo_bt_del);
		enterButton = (Button) findViewById(R.id.photo_bt_enter);

		// 获取本地路径
		for (int i = 0; i < KeKeApplication.selectedPaths.size(); i++) {
			paths.add(KeKeApplication.selectedPaths.get(i));
		}

		// 将应用中的位图放入集合中
		for (int i = 0; i < KeKeApplication.selectedBitmaps.size(); i++) {
			bitmaps.add(KeKeApplication.selectedBitmaps.get(i));
		}

		// 已选图片路径
		for (int i = 0; i < KeKeApplication.selectedPaths.size(); i++) {
			selectedPaths.add(KeKeApplication.selectedPaths.get(i));
		}
		
		// 最大显示
		photoCount = KeKeApplication.photoCount;
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener); // 监听事件


		// Adds one black, full-size ImageView per bitmap, in selection order. If there are no
		// bitmaps, views stays null and is passed to the pager adapter as null.
		for( int i = 0; i < bitmaps.size(); i++ ) {
			Bitmap b = (Bitmap) bitmaps.get(i);
			if( views == null ) {
				views = new ArrayList();
			}
			ImageView iv = new ImageView(this);
			iv.setBackgroundColor(Color.BLACK);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			iv.setImageBitmap(b);
			views.add(iv);
		}
		pagerAdapter = new PhotoPagerAdapter(this, views);
		viewPager.setAdapter(pagerAdapter);
		
		Intent intent = getIntent(); // 获取传递的整型值
		int id = intent.getIntExtra("ID", 0);
		// Defaults to page 0 when the extra is missing.
		viewPager.setCurrentItem(id); // 设置viewPager当前页
	}

	@Override
	public final void initView() {
		// 退出button
		exitButton.setOnClickListener(new PhotoBackClickListener(this));
		// 删除button
		deleteButton.setOnClickListener(new PhotoDeleteClickListener(this));
		//完成
		enterButton.setOnClickListener(new PhotoCleanupClickListener(this));
	}

	/**
	 * Field initialisers run during construction, before initData, so this listener already exists
	 * when initData registers it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	@Override
	public void onPause() {
		super.onPause();
		b_2.b(pageName);
		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a(pageName);
		b_2.b(this);
	}
}
