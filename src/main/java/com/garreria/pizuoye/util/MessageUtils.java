package com.garreria.pizuoye.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class MessageUtils {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * ToastRunnable prepares a Looper and loops until the toast is gone, on a thread of its own
	 * for each message.
	 */
	public static void showMessage(String message, Context context) {
		new Thread(new ToastRunnable(context, message)).start();
	}
}
