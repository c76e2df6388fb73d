package com.garreria.pizuoye.util;

/**
 * Hands an upload's answer to its callback; posted to the main looper.
 */
final class UploadResultRunnable implements Runnable {
	private final ResultCallback callback;
	private final String answer;

	UploadResultRunnable(ResultCallback callback, String answer) {
		this.callback = callback;
		this.answer = answer;
	}

	@Override
	public void run() {
		callback.onResult(answer);
	}
}
