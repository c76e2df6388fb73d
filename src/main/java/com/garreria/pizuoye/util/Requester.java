package com.garreria.pizuoye.util;

import com.a.a.a.a_2;
import com.a.a.a.g;
import com.a.a.a.i;

public final class Requester {

	/**
	 * One shared instance serves all calls, set up by a() once when the class loads.
	 */
	private static a_2 requester;
	static {
		requester = new a_2();
		requester.a();
	}

	public static void get(String url, g handler) {
		requester.a(url, handler);
	}

	public static void post(String url, i params) {
		requester.b(url, params);
	}
}
