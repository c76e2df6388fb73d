// Stands in for the Weibo SDK's share request (com.sina.weibo.sdk.api.a.j).
package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.h;

public class j {

	/** The transaction. */
	public String a;
	/** The message. */
	public h b;
}
