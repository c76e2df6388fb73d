/*
 * Returns a new set of Universal Image Loader display options on each call. Images are scaled
 * exactly to the target size and decoded as RGB_565, which uses 2 bytes per pixel and has no
 * alpha.
 */
package com.garreria.pizuoye.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class ImageOptions {
	
    public static DisplayImageOptions defaultOptions() {
		return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
	}

}
