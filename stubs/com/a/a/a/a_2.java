// Stands in for the async HTTP client (com.a.a.a.a_2): real requests with HttpURLConnection on a
// worker thread, every answer handed to the handler on the main Looper.
package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class a_2 {

	private ExecutorService executor;

	/**
	 * Sets the client up: the worker threads the requests run on.
	 */
	public void a() {
		executor = Executors.newCachedThreadPool();
	}

	/** GET */
	public void a(String url, g handler) {
		send("GET", url, handler);
	}

	/** POST, no body */
	public void b(String url, i handler) {
		send("POST", url, handler);
	}

	private void send(final String method, final String url, final g handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				Header[] headers = null;
				byte[] body = null;
				Throwable error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					status = connection.getResponseCode();
					List<Header> list = new ArrayList<Header>();
					for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
						if (field.getKey() != null) {
							for (String value : field.getValue()) {
								list.add(new BasicHeader(field.getKey(), value));
							}
						}
					}
					headers = list.toArray(new Header[list.size()]);
					boolean ok = status >= 200 && status < 300;
					InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
					if (in != null) {
						body = in.readAllBytes();
						in.close();
					}
					if (!ok) {
						error = new IOException("HTTP " + status + " " + url);
					}
					connection.disconnect();
				} catch (IOException e) {
					error = e;
				}
				final int statusCode = status;
				final Header[] responseHeaders = headers;
				final byte[] responseBody = body;
				final Throwable failure = error;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							handler.a(statusCode, responseHeaders, responseBody);
						} else {
							handler.a(statusCode, responseHeaders, responseBody, failure);
						}
					}
				});
			}
		});
	}
}
