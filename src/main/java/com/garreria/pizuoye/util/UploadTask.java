package com.garreria.pizuoye.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Runs one upload on its own thread. The answer, or null when the upload failed, goes to the
 * callback on the main thread; without a callback it is dropped.
 */
final class UploadTask implements Runnable {
	private final File file;
	private final String field;
	private final String url;
	private final Map<String, Object> params;
	private final ResultCallback callback;

	UploadTask(File file, String field, String url, Map<String, Object> params, ResultCallback callback) {
		this.file = file;
		this.field = field;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		String answer = null;
		try {
			answer = UploadClient.post(file, field, url, params);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new UploadResultRunnable(callback, answer));
		}
	}
}
