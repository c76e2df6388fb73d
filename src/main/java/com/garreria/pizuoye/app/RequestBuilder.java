/*
 * Builds a request URL from the action and the parameters, in the order they were added.
 */
package com.garreria.pizuoye.app;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a server URL: baseUrl + action + "?" + k=v pairs joined by '&', values URL-encoded.
 */
public final class RequestBuilder {
	/**
	 * The port comes from the system property keke.port, or 8765 if it is not set. The field is
	 * public and static, so every builder shares it.
	 */
	public static String baseUrl = "http://127.0.0.1:" + System.getProperty("keke.port", "8765") + "/";

	private String action;
	/**
	 * LinkedHashMap keeps insertion order in the URL. Adding a key again replaces its value but
	 * keeps its first position.
	 */
	private Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void setAction(String action) {
		this.action = action;
	}

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	public String build() {
		StringBuilder url = new StringBuilder(baseUrl).append(action).append('?');
		String separator = "";
		try {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				url.append(separator).append(param.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				separator = "&";
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported on Java, so this only turns the checked exception into an
			// unchecked one.
			throw new RuntimeException(e.getMessage(), e);
		}
		return url.toString();
	}
}
