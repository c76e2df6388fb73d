// Stands in for the Weibo SDK's web page object (com.sina.weibo.sdk.api.WebpageObject).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

	/** The page's URL. */
	public String a;
	/** The unique identifier. */
	public String c;
	/** The title. */
	public String d;
	/** The description. */
	public String e;
	/** The default text. */
	public String g;
	public Bitmap thumbImage;

	/** Sets the thumbnail. */
	public void a(Bitmap thumb) {
		thumbImage = thumb;
	}
}
