// Stands in for the Weibo SDK's share response (com.sina.weibo.sdk.api.a.e).
package com.sina.weibo.sdk.api.a;

public class e {

	/** The result code: 0 ok, 1 cancelled, 2 failed. */
	public int b;
}
