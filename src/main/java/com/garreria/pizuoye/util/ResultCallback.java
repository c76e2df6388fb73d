package com.garreria.pizuoye.util;

/**
 * Receives an upload's answer on the main thread.
 */
public interface ResultCallback {
	void onResult(String message);
}
