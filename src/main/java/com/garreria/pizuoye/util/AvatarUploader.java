package com.garreria.pizuoye.util;

import java.io.File;
import java.util.Map;

/**
 * Uploads the avatar the same way UploadClient uploads, off the main thread; the answer is not
 * used.
 */
public final class AvatarUploader {
	private static AvatarUploader instance = new AvatarUploader();

	public static AvatarUploader getInstance() {
		return instance;
	}

	public void upload(File file, String field, String url, Map<String, Object> params) {
		new Thread(new UploadTask(file, field, url, params, null)).start();
	}
}
