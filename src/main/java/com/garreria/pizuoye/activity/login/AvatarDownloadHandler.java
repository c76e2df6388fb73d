/*
 * Receives the avatar bytes requested by LoginActivity.downloadAvatar, decodes them to a bitmap,
 * saves it as a PNG in the local avatar folder, and records that file's URI in UserPrefs.
 */
package com.garreria.pizuoye.activity.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garreria.pizuoye.util.ImageUtils;
import com.garreria.pizuoye.util.UserPrefs;

import org.apache.http.Header;

final class AvatarDownloadHandler extends AsyncHttpResponseHandler {

	final LoginActivity activity;
	
	AvatarDownloadHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable throwable) {
	}
	
	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] binaryData) {
		if (statusCode == 200) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0,
					binaryData.length);
			// The file name is the last path segment of the avatar URL, for example "img/u/42.png"
			// gives "42.png". LoginResultHandler uses the same rule to check whether the file
			// already exists.
			String fileName = activity.avatarUrl.substring(activity.avatarUrl.lastIndexOf("/") + 1);
			ImageUtils.saveBitmapAsPng("/sdcard/garreria/avatar/",
					fileName, bitmap);
			UserPrefs.setAvatar("file:////sdcard/garreria/avatar/"
					+ fileName);
		}
	}
	
}
