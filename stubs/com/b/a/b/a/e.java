// Stands in for the image loader's scale types (com.b.a.b.a.e), mapped to universal-image-loader's
// ImageScaleType.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
	/** The fifth of the loader's scale types (a to f in declaration order): EXACTLY. */
	e(ImageScaleType.EXACTLY);

	public final ImageScaleType type;

	e(ImageScaleType type) {
		this.type = type;
	}
}
