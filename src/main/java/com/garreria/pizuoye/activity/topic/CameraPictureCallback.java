/*
 * Saves a captured JPEG frame to a file named by the current time in milliseconds in the camera
 * picture folder, then passes that path to the crop screen. If the activity's returnResult flag is
 * set, the crop screen is started for a result with request code 1000; otherwise it is started
 * directly and the camera screen finishes. If any step throws, the preview is restarted so the
 * user can shoot again.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.hardware.Camera;

import com.garreria.pizuoye.util.CacheUtil;

import java.io.File;
import java.io.FileOutputStream;

final class CameraPictureCallback implements Camera.PictureCallback {

	CameraPictureCallback(final MyCameraActivity activity) {
		super();
		this.activity = activity;
	}

	final MyCameraActivity activity;

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		// Re-enables the confirm button now that a picture has been taken.
		activity.confirmButton.setClickable(true);
		activity.photoName = System.currentTimeMillis() + ".jpg";
		File picture = CacheUtil.getFile("/sdcard/garreria/picture/camra/",
				activity.photoName);
		try {
			if (!picture.exists()) {
				picture.createNewFile();
			}
			System.out.println("picture.exists()==" + picture.exists());
			activity.pendingPath = picture.getPath();
			try (FileOutputStream fos = new FileOutputStream(
					activity.pendingPath)) {
				fos.write(data);
			}
			Intent intent = new Intent(activity, MyCropActivity.class);
			intent.putExtra("path", activity.pendingPath);

			if (activity.returnResult) {
				intent.putExtra("flag", true);
				activity.startActivityForResult(intent, 1000);
			}else{
				activity.startAnimActivity(intent);
				activity.finish();
			}
		} catch (Exception error) {
			error.printStackTrace();
			camera.startPreview();
		}
	}
}
