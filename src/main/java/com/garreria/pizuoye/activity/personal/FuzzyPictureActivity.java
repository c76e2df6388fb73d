/*
 * Shows the user's fuzzy question photos and uploads a replacement for one of them. initView
 * attaches the adapter and requests the list from the listFuzzy action. FuzzyItemClickListener
 * sets subjectId, and choiceOnClick starts the camera (request 1) or the gallery (request 2).
 * onActivityResult turns the result into a local file, and uploadPicture sends it through the
 * shared UploadClient. onResult then posts 100 or 101 to FuzzyPictureHandler. The shared state is
 * subjectId, KeKeApplication.cameraPhotoPath and the UploadClient singleton's callback.
 */
package com.garreria.pizuoye.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.FuzzyPictureAdapter;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.dialog.PhotoChooseListener;
import com.garreria.pizuoye.model.Banner;
import com.garreria.pizuoye.util.CacheUtil;
import com.garreria.pizuoye.util.Requester;
import com.garreria.pizuoye.util.ResultCallback;
import com.garreria.pizuoye.util.UploadClient;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模糊照片：老师看不清的题目照片，点一张重新拍照或从相册选一张替换
 */
public class FuzzyPictureActivity extends BaseActivity implements PhotoChooseListener, ResultCallback {
	/**
	 * Photos from both the camera and the gallery are written here, named by the current time in
	 * milliseconds. CacheUtil.getFile creates the folder if it is missing.
	 */
	private static final String PHOTO_DIR = "/sdcard/garreria/picture/fuzzy/";
	/**
	 * The adapter is built over this same list in initView.
	 */
	List<Banner> pictures = new ArrayList<Banner>();
	FuzzyPictureAdapter pictureAdapter;
	/**
	 * The question whose photo is replaced, set by FuzzyItemClickListener.
	 */
	int subjectId;
	private ListView pictureList;
	/**
	 * Receives the 100 or 101 that onResult posts.
	 */
	private Handler handler = new FuzzyPictureHandler(this);

	@Override
	public void initData() {
		setContentView(R.layout.activity_fuzzy_picture);
		setTitleText("模糊照片");
		pictureList = (ListView) findViewById(R.id.lv_fuzzy_pictures);
	}

	@Override
	public void initView() {
		pictureAdapter = new FuzzyPictureAdapter(this, pictures);
		pictureList.setAdapter(pictureAdapter);
		pictureList.setOnItemClickListener(new FuzzyItemClickListener(this));
		// The list is requested only after the adapter is attached.
		loadSubjects();
	}

	final void loadSubjects() {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("listFuzzy");
		builder.addParam("userId", app.getUserPrefs().getUserId());
		Requester.get(builder.build(), new FuzzyListResponseHandler(this));
	}

	final void onUploadFailed() {
		showToast("上传失败，请重试");
	}

	/**
	 * The camera result comes back as request 1 and the gallery result as request 2.
	 */
	@Override
	public void choiceOnClick(View v) {
		switch (v.getId()) {
		case R.id.photo_camera:
			File file = CacheUtil.getFile(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
			// Kept in a static field so onActivityResult still finds the file the camera wrote.
			KeKeApplication.cameraPhotoPath = file.getAbsolutePath();
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(camera, 1);
			break;
		case R.id.photo_gallery:
			Intent gallery = new Intent(Intent.ACTION_PICK, null);
			gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(gallery, 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or gallery screen ends here without an upload.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 1) {
			uploadPicture(KeKeApplication.cameraPhotoPath);
		} else if (requestCode == 2 && data != null) {
			// The gallery hands a content URI: its bytes are copied to a file for the upload.
			File file = CacheUtil.getFile(PHOTO_DIR, System.currentTimeMillis() + ".jpg");
			// Try-with-resources closes both streams even if the copy fails. On an IOException a
			// toast is shown and nothing is uploaded.
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(file)) {
				UploadClient.copy(in, out);
			} catch (IOException e) {
				showToast("照片获取失败");
				return;
			}
			uploadPicture(file.getPath());
		}
	}

	/**
	 * The URL carries no query parameters. The user id and subjectId go as text parts of the
	 * multipart body, and the photo goes in the part named "img".
	 */
	private void uploadPicture(String path) {
		showLoading("正在上传");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", app.getUserPrefs().getUserId());
		params.put("subjectId", subjectId);
		UploadClient client = UploadClient.getInstance();
		// Must come before upload: upload captures the singleton's current callback into its task,
		// so a callback set later does not reach an upload already started.
		client.setCallback(this);
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("uploadFuzzy");
		client.upload(path, "img", builder.build(), params);
	}

	/**
	 * Message 100 reloads the list, 101 reports the failure.
	 */
	@Override
	public void onResult(String message) {
		dismissLoading();
		// Starts as failure, so any answer that is not a JSON object with code 1000 leaves 101.
		// That includes a null answer from a failed upload, which throws and is caught.
		int what = 101;
		try {
			if (new JSONObject(message).getInt("code") == 1000) {
				what = 100;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(what);
	}
}
