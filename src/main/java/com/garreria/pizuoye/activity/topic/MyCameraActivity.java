/*
 * Drives a custom camera screen. Buttons toggle the torch, take a picture, open the album list or
 * cancel, and touches on the preview go to a touch listener built with this activity. The picture
 * and autofocus callbacks are separate objects, each constructed with this activity. When a
 * started activity returns RESULT_OK for request 1000, its imageUrl is passed back to this
 * screen's caller and the screen closes.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.view.crop.CameraFlashMode;
import com.garreria.pizuoye.view.crop.CameraView;
import com.garreria.pizuoye.view.crop.FocusImageView;

/**
 * 自定义相机<br>
 * 带闪光灯 自动聚焦功能
 */
@SuppressWarnings("deprecation")
public class MyCameraActivity extends BaseActivity implements View.OnClickListener {
	boolean returnResult; // 返回结果

	CameraView cameraView = null;
	protected String photoName;

	private ImageButton cancelButton; // 取消
	ImageButton confirmButton; // 确认
	private ImageButton localButton; // 相册
	
	/** 闪光灯 */
	private ImageView flashView;
	/** 聚焦 */
	FocusImageView focusView;

	public static String pageName = "MyCameraActivity";

	@Override
	public final void initData() {
		setContentView(R.layout.activity_my_camera);
		setTitleText("拍题");
		returnResult = getIntent().getBooleanExtra("flag", false);
		cameraView = (CameraView) findViewById(R.id.cameraView);
		focusView = (FocusImageView) findViewById(R.id.focusImageView);
		confirmButton = (ImageButton) findViewById(R.id.imb_confirm);
		localButton = (ImageButton) findViewById(R.id.imb_local);
		cancelButton = (ImageButton) findViewById(R.id.imb_cancel);
		flashView = (ImageView) findViewById(R.id.imv_flash);
	}

	@Override
	public final void initView() {
		confirmButton.setOnClickListener(this);
		localButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		flashView.setOnClickListener(this);
		cameraView.setOnTouchListener(new CameraTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK and other request codes are ignored. The path is copied
		// into a fresh intent rather than forwarding the received one.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 1000:
				String imageUrl = data.getStringExtra("imageUrl");
				Intent intent = new Intent();
				intent.putExtra("imageUrl", imageUrl);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_flash:
			// Only OFF and TORCH are toggled; any other flash mode leaves the flash and its icon
			// unchanged.
			if (cameraView.getFlashMode() == CameraFlashMode.OFF) {
				cameraView.setFlashMode(CameraFlashMode.TORCH);
				flashView.setImageResource(R.drawable.selector_btn_flash_torch);
			} else if (cameraView.getFlashMode() == CameraFlashMode.TORCH) {
				cameraView.setFlashMode(CameraFlashMode.OFF);
				flashView.setImageResource(R.drawable.selector_btn_flash_off);
			}
			break;

		case R.id.imb_local:
			// finish() removes this screen from the back stack, so backing out of the album list
			// does not return to the camera.
			startAnimActivity(new Intent(this, LocalPicActivity.class));
			finish();
			break;
		case R.id.imb_cancel:
			finish();
			break;
		case R.id.imb_confirm:
			// The captured image is handled later by the picture callback, not here.
			cameraView.takePicture(pictureCallback);
			break;
		}
	}

	/**
	 * Created at construction with this activity, before initData runs.
	 */
	final Camera.AutoFocusCallback autoFocusCallback = new CameraFocusCallback(this);

	private Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);
	String pendingPath;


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
