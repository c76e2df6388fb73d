// Stands in for the image loader's display options (com.b.a.b.d_2): carries the
// universal-image-loader DisplayImageOptions its builder e_2 made.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

	private final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}

	public DisplayImageOptions getOptions() {
		return options;
	}
}
