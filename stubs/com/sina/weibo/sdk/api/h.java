// Stands in for the Weibo SDK's message (com.sina.weibo.sdk.api.h): the web page it shares.
package com.sina.weibo.sdk.api;

public class h {

	public WebpageObject a;
}
