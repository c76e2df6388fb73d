/*
 * Runs the settings screen, where the user logs in or out and changes avatar, grade, name and
 * area. Each change comes back through onActivityResult by request code: 1 camera and 2 gallery
 * lead to 3 crop, whose bitmap is saved as a PNG and uploaded; 111, 222 and 333 post a new grade,
 * name or area through uploadUserField; 444 clears the cache. The camera file path is passed
 * between calls in the static KeKeApplication.photoPath.
 */
package com.garreria.pizuoye.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.AreaSelectActivity;
import com.garreria.pizuoye.activity.adapter.SettingListAdapter;
import com.garreria.pizuoye.activity.login.LoginActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.ActivityManagerUtil;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.dialog.PhotoChooseListener;
import com.garreria.pizuoye.util.AvatarUploader;
import com.garreria.pizuoye.util.CacheUtil;
import com.garreria.pizuoye.util.ImageUtils;
import com.garreria.pizuoye.util.Requester;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements
		View.OnClickListener, PhotoChooseListener {
	/**
	 * Current profile values; grade, province and city come from user prefs in initData, while
	 * name stays null until a 222 result sets it.
	 */
	String name;
	String grade;
	String province;
	String city;
	private ImageView avatarView;

	/**
	 * Requests a square crop scaled to 200 by 200 pixels and returned as a bitmap in the result
	 * extras, which case 3 of onActivityResult reads under the key data.
	 */
	private void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);
	}

	@Override
	public final void choiceOnClick(View v) {

		Intent intent;
		switch (v.getId()) {

		case R.id.photo_camera:// 拍照
			// The photo goes to a timestamped PNG in a fixed directory made on first use; the name
			// has twelve digits, year to second, so two shots in one second share a file.
			File cameraDir = new File("/sdcard/appdata/picture/camra/");
			if (!cameraDir.exists()) {
				cameraDir.mkdirs();
			}
			File photoFile = new File(cameraDir, new StringBuilder()
					.append(new SimpleDateFormat("yyMMddHHmmss").format(new Date()))
					.append(".png").toString());
			// Kept statically because case 1 of onActivityResult reads this path back to crop the
			// captured file and never looks at the returned data.
			KeKeApplication.photoPath = photoFile.getAbsolutePath();
			Uri uri = Uri.fromFile(photoFile);
			intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, 1);

			break;
		case R.id.photo_gallery:// 图库
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(intent, 2);
			break;
		default:
			break;

		}
	}

	@Override
	public final void initData() {
		// Must run before initView and onResume, which use logoutButton and settingList found
		// here.
		setContentView(R.layout.activity_setting);
		setTitleText("设置");
		province = app.getUserPrefs().getProvince();
		city = app.getUserPrefs().getCity();
		logoutButton = (Button) findViewById(R.id.btn_logout);
		settingList = (ListView) findViewById(R.id.setting_list);
		this.avatarView = (ImageView) this
				.findViewById(R.id.imv_user_avatar);
		this.versionText = (TextView) this
				.findViewById(R.id.tv_version_name);
		this.versionText.setText("v" + KeKeApplication.versionName);
		
		grade = app.getUserPrefs().getGrade();
		
		adapter = new SettingListAdapter(this);
		settingList.setAdapter(adapter);
	}

	@Override
	public final void initView() {

		logoutButton.setOnClickListener(this);
		settingList.setOnItemClickListener(new SettingItemClickListener(this));
	}

	/**
	 * Sends the current province and city as SELECTED_LEFT and SELECTED_RIGHT; the picked area
	 * returns under request code 333 as province and city extras.
	 */
	protected final void openAreaSelect() {
		Intent intent = new Intent(SettingActivity.this,
				AreaSelectActivity.class);
		intent.putExtra("SELECTED_LEFT", province);
		intent.putExtra("SELECTED_RIGHT", city);
		startAnimActivityForResult(intent, 333);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled or failed result is dropped here, so each case below runs only for RESULT_OK
		// and a cancelled crop changes nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1:// 相机
			if (resultCode == RESULT_OK){
				// Camera and gallery results are cropped only while external storage is mounted;
				// otherwise an SD-unavailable toast is shown.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						showToast("SD不可用");
						return;
				}
					cropImage(Uri.fromFile(new File(
							KeKeApplication.photoPath)));
			
			}
			break;
		case 2:// 相册
			if (data != null) {
				if (resultCode == RESULT_OK){
						if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								showToast("SD不可用");
								return;
						}
							cropImage(data.getData());
					}
				else {
						showToast("照片获取失败");
						return;
				}
			}
			break;
		case 3:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap bitmap = (Bitmap) extras.getParcelable("data");
					String filename = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
					// photoPath now names the avatar file, built from the same directory and
					// timestamp given to saveBitmapAsPng, so both refer to one file.
					KeKeApplication.photoPath = new StringBuilder()
							.append("/sdcard/appdata/avatar/").append(filename)
							.append(".png").toString();
					boolean saved = ImageUtils.saveBitmapAsPng(
							"/sdcard/appdata/avatar/",
							new StringBuilder().append(filename).append(".png")
									.toString(), bitmap);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
						if (saved) {
							File file = new File(KeKeApplication.photoPath);
							Map<String, Object> params = new HashMap<String, Object>();
							// The local copy becomes the avatar in prefs as a file URI before
							// uploading, with the file sent under the field img and userId as the
							// only extra parameter.
							app.getUserPrefs().setAvatar("file:///" + file.getAbsolutePath());
							params.put("userId", app.getUserPrefs().getUserId());
							AvatarUploader uploader = AvatarUploader.getInstance();
							RequestBuilder builder = new RequestBuilder();
							builder.setAction("uploadUser");
							uploader.upload(new File(file.getAbsolutePath()),
									"img", builder.build(),
									params);
							// Shown once the upload has started; its answer is not awaited.
							showToast("头像上传成功");
					}
				}
			}
			break;
		case 111:
			grade = data.getStringExtra("studystage");
			uploadUserField(1);
			break;
		case 222:
			// The name extra is the key UpdateNameActivityDialog puts its text under.
			name = data.getStringExtra("name");
			uploadUserField(2);
			break;

		case 333:
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			uploadUserField(3);
			break;

		case 444:
			// 清除缓存
			CacheUtil.clearCache(this);
			adapter.notifyDataSetChanged();
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_logout:
			// User data is cleared and the login screen started before finishAllActivities is
			// called.
			app.getUserPrefs().clearUserData();
			Intent intent = new Intent(this, LoginActivity.class);
			startAnimActivity(intent);
			ActivityManagerUtil.finishAllActivities();// 关闭所有页面
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		com.d.a.b_2.b("SettingActivity");
		com.d.a.b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loginState = app.getUserPrefs().getLoginState();
		// A loginState of 0 shows the login label and clears leftover user data; any other value
		// shows logout. Running on each resume keeps the label current.
		if (loginState != 0) {
			logoutButton.setText(R.string.text_btn_logout);
		} else {
			logoutButton.setText(R.string.text_login_string);
			app.getUserPrefs().clearUserData();
		}
		com.d.a.b_2.a("SettingActivity");
		com.d.a.b_2.b(this);
	}

	/**
	 * Always sends userId, then adds fields by fieldType: 1 grade, 2 name, 3 province and city as
	 * area ids from areaHelper; any other value sends userId alone. For example, after an area
	 * pick, type 3 posts updateUser with userId, province id and city id, and SettingUpdateHandler
	 * receives the same fieldType.
	 */
	private void uploadUserField(int fieldType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", fieldType);
		params.put("province", KeKeApplication.areaHelper.getAreaId(province));
		params.put("city", KeKeApplication.areaHelper.getAreaId(city));
		params.put("grade", grade);
		params.put("name", name);
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("updateUser");
		builder.addParam("userId", KeKeApplication.getInstance().getUserPrefs().getUserId());
		switch ((Integer) params.get("type")) {
		case 1:
			builder.addParam("grade", params.get("grade"));
			break;
		case 2:
			builder.addParam("name", params.get("name"));
			break;
		case 3:
			builder.addParam("province", params.get("province"));
			builder.addParam("city", params.get("city"));
		}
		Requester.post(builder.build(), new SettingUpdateHandler(this, fieldType));
	}

	private ArrayList pendingItems = new ArrayList();
	private ArrayList cachedItems = new ArrayList();
	private ListView settingList;
	private TextView versionText;
	private Button logoutButton;
	SettingListAdapter adapter;
	private int loginState;
}
