/*
 * Screen where the user picks a subject, adds photos and submits them. Photos come from the system
 * camera, followed by cropping, or from the local picture screen, and end up in the upload folder
 * and the shared selection in KeKeApplication. Submitting uploads each file in that folder
 * together with the subject, the text and the user id. Each onResult deletes one file, and after
 * the last one SubmitHandler clears the shared state and closes the screen. Leaving with the back
 * button also clears that state.
 */
package com.garreria.pizuoye.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.SubjectAdapter;
import com.garreria.pizuoye.activity.adapter.UploadImageAdapter;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.dialog.PhotoChooseListener;
import com.garreria.pizuoye.util.CacheUtil;
import com.garreria.pizuoye.util.ImageUtils;
import com.garreria.pizuoye.util.ResultCallback;
import com.garreria.pizuoye.util.UploadClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SubmitActivity extends BaseActivity implements OnClickListener, PhotoChooseListener, ResultCallback {

	private EditText contentEdit;
	private GridView imageGrid;
	private GridView subjectGrid;
	SubjectAdapter subjectAdapter;
	private File[] uploadFiles;
	private UploadImageAdapter imageAdapter;
	private String photoName;
	private TextView submitButton;

	/**
	 * Index of the chosen subject; it stays -1 until SubjectCheckCallback selects one.
	 */
	int selectedSubject = -1;
	String subjectType;
	private String content;

	@Override
	public void initData() {
		setContentView(R.layout.activity_submit);
		setTitleText("拍题");

		imageGrid = (GridView) findViewById(R.id.gv_upload_imgs);
		subjectGrid = (GridView) findViewById(R.id.gv_subject_choose);
		contentEdit = (EditText) findViewById(R.id.et_detail);
		submitButton = (TextView) findViewById(R.id.tv_submit);
	}

	/**
	 * Created while the activity is constructed, so it posts to the main thread, where
	 * SubmitHandler completes the submit.
	 */
	private Handler handler = new SubmitHandler(this);
	/**
	 * Position in uploadFiles of the next upload result; reset to zero at the start of each
	 * submit.
	 */
	private int uploadIndex = 0;

	@Override
	public void initView() {
		submitButton.setOnClickListener(this);

		// 初始化选择科目列表
		subjectAdapter = new SubjectAdapter(this);
		subjectGrid.setAdapter(subjectAdapter);
		subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this));

		// 初始化已选图片列表
		imageAdapter = new UploadImageAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new GridItemClickListener(this));
		imageAdapter.refresh();
	}

	@Override
	public void choiceOnClick(View v) {
		switch (v.getId()) {
		case R.id.photo_camera:
			// The target path is also stored in KeKeApplication.cameraPhotoPath so that
			// onActivityResult can pass it to the crop screen.
			photoName = System.currentTimeMillis() + ".jpg";
			File file = CacheUtil.getFile("/sdcard/garreria/picture/camra/",
					photoName);
			KeKeApplication.cameraPhotoPath = "/sdcard/garreria/picture/camra/" + photoName;
			Uri uri = Uri.fromFile(file);
			Intent camera_intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startAnimActivityForResult(camera_intent, 1);
			break;
		case R.id.photo_gallery:
			Intent local = new Intent(SubmitActivity.this, LocalPicActivity.class);
			startAnimActivity(local);
			break;
		}
	}

	@Override
	public void finishWithAnim() {
		// Routes the animated finish through onBackPressed so the shared selection and the upload
		// folder are cleared too.
		onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The crop screen opens only while external storage is mounted, because the photo
				// is stored there.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Intent intent = new Intent(this, MyCropActivity.class);
					intent.putExtra("path", KeKeApplication.cameraPhotoPath);
					startAnimActivity(intent);
				} else {
					showToast("SD不可用");
				}
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Resets the shared selection and empties the upload folder before leaving, so the next
		// visit starts empty.
		KeKeApplication.photoCount = 0;
		KeKeApplication.selectedPaths.clear();
		KeKeApplication.selectedBitmaps.clear();
		ImageUtils.deleteDirectoryContents("/sdcard/garreria/picture/upload/");
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_submit: // 提交发送
			// 获取内容
			content = contentEdit.getText().toString().trim();
			// Subject strings are read as consecutive resource ids, starting at R.string.chinese and
			// offset by the subject index; while none is chosen (-1) index 0 stands in and the tap is
			// refused below.
			subjectType = getApplicationContext().getString(
					R.string.chinese + Math.max(selectedSubject, 0));
			// The files to upload are the folder's current contents, not the in-memory selection;
			// a null from listFiles is handled the same as an empty folder.
			File dir = new File("/sdcard/garreria/picture/upload/");
			uploadFiles = dir.listFiles();
			if (selectedSubject == -1) {
				showToast("请选择科目");
			} else {
				uploadIndex = 0;
				if (uploadFiles != null && uploadFiles.length > 0) {
					showLoading("请稍等……");
					// Sends one upload request per file through the shared client, with this
					// activity as the callback; every request carries the same subject, content
					// and user id.
					for (int i = 0; i < uploadFiles.length; i++) {
						System.out.println(uploadFiles[i].getPath());
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("subjectType", subjectType);
						map.put("content", content);
						map.put("userId", app.getUserInfo().getUserId());
						UploadClient client = UploadClient.getInstance();
						client.setCallback(SubmitActivity.this);
						String path = uploadFiles[i].getPath();
						RequestBuilder builder = new RequestBuilder();
						builder.setAction("addSubject");
						client.upload(path, "img", builder.build(), map);
					}
				} else {
					showToast("请先拍题");
				}
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Refreshes the image grid when the user comes back from another screen, since the
		// selection may have changed.
		imageAdapter.refresh();
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b("SubmitActivity");
		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a("SubmitActivity");
		b_2.b(this);
	}

	@Override
	public void onResult(String message) {
		System.out.println("message==" + message);
		// Each result is matched to the file at uploadIndex in the order the uploads were started;
		// for example, with 3 files the third result sends message 2.
		if (uploadFiles[uploadIndex].exists()) {
			uploadFiles[uploadIndex].delete();
		}
		uploadIndex++;
		if (uploadIndex == uploadFiles.length) {
			handler.sendEmptyMessage(2);
		}
	}
}
