/*
 * Completes a submit on the thread it was created on. Message 2, sent after the last upload
 * result, dismisses the loading indicator, shows a success toast, clears the shared photo
 * selection and the upload folder, and closes the screen; other codes are ignored.
 */
package com.garreria.pizuoye.activity.topic;

import android.os.Handler;
import android.os.Message;

import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.ImageUtils;

final class SubmitHandler extends Handler
{
	SubmitHandler(SubmitActivity activity) {
		super();
		this.activity = activity;
	}

	final SubmitActivity activity;
	@Override public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                {
                	activity.dismissLoading();
                    activity.showToast("提交成功");
                    KeKeApplication.photoCount = 0;
					KeKeApplication.selectedPaths.clear();
					KeKeApplication.selectedBitmaps.clear();
					ImageUtils.deleteDirectoryContents("/sdcard/garreria/picture/upload/");
                	activity.finish();
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
     }
}
