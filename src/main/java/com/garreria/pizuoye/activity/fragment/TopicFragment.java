/*
 * Shows the photo-a-question tab. initData sets the title and finds the camera button,
 * initListener attaches this fragment to it, and a tap starts MyCameraActivity with the base
 * class's animated start. onPause and onResume pass TAG to b_2, as the other tab fragments do.
 */
package com.garreria.pizuoye.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.topic.MyCameraActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseFragment;

/**
 * 拍题页面：一个按钮打开相机
 */
public class TopicFragment extends BaseFragment implements View.OnClickListener {
	public static String TAG = "TopicFragment";
	private Button cameraButton; // 拍题按钮

	public TopicFragment() {
		super();
	}

	public TopicFragment(KeKeApplication app, Activity activity, Context context) {
		super(app, activity, context);
	}

	@Override
	protected void initData() {
		setTitle("拍题");
		// initListener depends on this lookup having run first.
		cameraButton = (Button) getViewById(R.id.btn_topic_camera);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initListener() {
		cameraButton.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_main_topic, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Any click that reaches this listener opens the camera; the button is the only view
		// registered.
		startAnimActivity(new Intent(activity, MyCameraActivity.class));
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a(TAG);
	}
}
