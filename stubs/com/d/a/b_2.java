// Stands in for the page analytics SDK (com.d.a.b_2): page start/end and pause/resume, only logged.
package com.d.a;

import android.content.Context;
import android.util.Log;

public class b_2 {

	private static final String TAG = "Analytics";

	/** Page start. */
	public static void a(String page) {
		Log.d(TAG, "page start " + page);
	}

	/** Page end. */
	public static void b(String page) {
		Log.d(TAG, "page end " + page);
	}

	/** Pause. */
	public static void a(Context context) {
		Log.d(TAG, "pause " + context);
	}

	/** Resume. */
	public static void b(Context context) {
		Log.d(TAG, "resume " + context);
	}
}
