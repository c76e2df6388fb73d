/*
 * Handles messages on the thread it was created on: message 0 shows a toast saying at most nine
 * images can be selected, and other codes are ignored.
 */
package com.garreria.pizuoye.activity.topic;

import android.os.Handler;
import android.os.Message;

final class ImageGridHandler extends Handler
{
	ImageGridHandler(ImageGridActivity activity) {
		super();
		this.activity = activity;
	}

	final ImageGridActivity activity;
	@Override public final void handleMessage(Message msg) {
        switch (msg.what) 
        {
	        case 0:
	            activity.showToast("最多选择9张图片");
	        break;
	               
            default:
                break;
        }
     }
}
