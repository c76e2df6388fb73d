package com.garreria.pizuoye.view.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Where a bitmap shows when fitted into a view and centred, as a centre-fitting ImageView draws
 * it.
 */
public final class CropHelper {

	public static Rect getImageRect(Bitmap bitmap, View view) {
		return getFittedRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
	}

	/**
	 * For example, a 1000x500 bitmap in a 800x800 view is scaled by 0.8 and shows at (0, 200,
	 * 800, 600).
	 */
	public static Rect getFittedRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
		float scale = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
		int width = Math.round(bitmapWidth * scale);
		int height = Math.round(bitmapHeight * scale);
		int left = (viewWidth - width) / 2;
		int top = (viewHeight - height) / 2;
		return new Rect(left, top, left + width, top + height);
	}
}
