/*
 * Loads the photo named by the "path" extra as a scaled bitmap and lets the user crop and rotate
 * it. The crop is then saved as a JPEG in a fixed crop folder under the original file name. With
 * the "flag" extra true, the saved path goes back to the caller as imageUrl; otherwise it is
 * appended to the application-wide selection and the submit screen opens.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.util.ImageUtils;
import com.garreria.pizuoye.view.crop.CropImageView;

import java.io.File;

/**
 * 照片裁剪
 */
public class MyCropActivity extends BaseActivity implements View.OnClickListener {
	private CropImageView cropView; // 裁剪

	/** 当前界面名称 */
	public static String pageName = "MyCropActivity";

	private boolean returnResult; // 返回结果
	private String path;// 照片路径
	private String fileName; // 文件名
	private Bitmap bitmap; // 位图

	private ImageButton completeButton; // 完成按钮
	private ImageButton backButton; // 返回按钮
	private ImageButton rotateButton; // 旋转图片

	@Override
	public final void initData() {
		setContentView(R.layout.activity_my_crop);
		setTitleText("裁剪照片");
		returnResult = getIntent().getBooleanExtra("flag", false);
		path = getIntent().getStringExtra("path");

		System.out.println("path==" + path);
		// Keeps the text after the last slash: "/a/b/img.jpg" gives "img.jpg". A path with no
		// slash stays whole, since lastIndexOf returns -1 and the substring starts at 0.
		fileName = path.substring(path.lastIndexOf("/") + 1); // 截取文件名
		
		File file = new File(path);
		// Passes the file size in bytes along with the path; File.length() returns 0 when the file
		// does not exist.
		bitmap = ImageUtils.loadScaledBitmap(path, file.length());
		
		cropView = (CropImageView) findViewById(R.id.CropImageView);
		completeButton = (ImageButton) findViewById(R.id.imb_complete);
		backButton = (ImageButton) findViewById(R.id.imb_back);
		rotateButton = (ImageButton) findViewById(R.id.imb_rotate);
		cropView.setBitmap(bitmap);
		// 设置参数
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenHeight);
		// Sizes the crop view to the full screen dimensions inherited from the base activity.
		cropView.setLayoutParams(layoutParams);
	}

	@Override
	public final void initView() {
		completeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_complete:
			Bitmap croppedBitmap = cropView.getCroppedImage(); // 获得裁剪图片
			// Reusing the original file name means a second crop of the same photo is written to
			// the same path.
			ImageUtils.saveBitmapAsJpeg("/sdcard/garreria/picture/crop/", fileName, croppedBitmap);
			if (returnResult) { // 是否返回结果
				Intent resultIntent = new Intent();
				resultIntent.putExtra("imageUrl", "/sdcard/garreria/picture/crop/"	+ fileName);
				setResult(RESULT_OK, resultIntent);
				finish();
			} else {
				// Unlike the image grid screen, this add has no nine-item cap.
				KeKeApplication.selectedPaths.add("/sdcard/garreria/picture/crop/" + fileName);
				
				startAnimActivity(new Intent(this, SubmitActivity.class));
				finish();
			}
			break;
		case R.id.imb_back:
			finish();
			break;
		case R.id.imb_rotate:
			// Each tap turns the image by a further 90 degrees.
			cropView.rotateImage(90);
			break;
		}
	}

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
