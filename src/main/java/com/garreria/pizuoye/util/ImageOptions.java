package com.garreria.pizuoye.util;

import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

public final class ImageOptions {
	
    /**
     * Builds new options on each call; bitmaps decode as RGB_565, two bytes per pixel with no
     * alpha.
     */
    public static d_2 defaultOptions() {
    	e_2 builder = new e_2();
		return builder.a()
                .c()
                .d()
                .e()
                .a(com.b.a.b.a.e.e)
                .a(Bitmap.Config.RGB_565)
                .e()
                .b()
                .f();
	}

}
