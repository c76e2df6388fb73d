package com.garreria.pizuoye.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

	private final String message;
	private final Context context;

	ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper so a Toast can be shown off the main thread; loop()
		// runs until the toast has had its time (3.5 s at most), then the thread ends. It throws if
		// the thread already has a Looper.
		Looper.prepare();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(Looper.myLooper()::quit, 3500);
		Looper.loop();
	}

}
