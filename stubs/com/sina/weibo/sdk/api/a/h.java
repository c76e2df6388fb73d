// Stands in for the Weibo SDK's share result callback (com.sina.weibo.sdk.api.a.h).
package com.sina.weibo.sdk.api.a;

public interface h {

	void a(e response);
}
