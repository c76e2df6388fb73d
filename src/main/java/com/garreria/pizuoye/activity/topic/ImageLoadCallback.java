/*
 * Receives a loaded bitmap together with the view it belongs to and extra data chosen by the
 * caller.
 */
package com.garreria.pizuoye.activity.topic;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback
{
	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... data);
}
