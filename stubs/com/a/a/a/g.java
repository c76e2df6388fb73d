// Stands in for the async HTTP client's raw response handler (com.a.a.a.g): the body as bytes.
package com.a.a.a;

import org.apache.http.Header;

public abstract class g {

	/** A 2xx answer. */
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody);

	/** No connection (status 0) or a status outside 2xx. */
	public abstract void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
