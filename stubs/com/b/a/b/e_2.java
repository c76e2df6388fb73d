// Stands in for the image loader's display options builder (com.b.a.b.e_2), on top of
// universal-image-loader's DisplayImageOptions.Builder.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/*
	 * The bare a() to e() show no meaning at their call: each keeps the loader's default.
	 */
	public e_2 a() {
		return this;
	}

	public e_2 b() {
		return this;
	}

	public e_2 c() {
		return this;
	}

	public e_2 d() {
		return this;
	}

	public e_2 e() {
		return this;
	}

	/** The scale type. */
	public e_2 a(com.b.a.b.a.e scaleType) {
		builder.imageScaleType(scaleType.type);
		return this;
	}

	/** The bitmap config. */
	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	/** Builds the options. */
	public d_2 f() {
		return new d_2(builder.build());
	}
}
