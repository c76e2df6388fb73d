/*
 * Builds the logo and share page URLs from RequestBuilder.baseUrl when the class is initialised.
 */
package com.garreria.pizuoye.util;

import com.garreria.pizuoye.app.RequestBuilder;

public final class ShareConfig {
	public static final String logoUrl = RequestBuilder.baseUrl + "share/app_logo.png";

	/**
	 * The caller appends the topic id to the end of this string.
	 */
	public static final String shareUrl = RequestBuilder.baseUrl + "share/share.jsp?topicId=";

	public static final String nullString = null;

	public static final Object nullObject = null;
}
