/*
 * Turns upload outcome messages into UI actions: what 100 shows a success toast and reloads
 * subjects, 101 calls onUploadFailed, and other codes do nothing.
 */
package com.garreria.pizuoye.activity.personal;

import android.os.Handler;
import android.os.Message;

final class FuzzyPictureHandler extends Handler {
	
	final FuzzyPictureActivity activity;
	
	FuzzyPictureHandler(FuzzyPictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			this.activity.showToast("上传成功！");
			this.activity.loadSubjects();
			break;
		case 101:
			this.activity.onUploadFailed();
			break;
		}
		super.handleMessage(message);
	}
	
}
