package com.garreria.pizuoye;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.garreria.pizuoye.app.RequestBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The tests' one helper: starts the stand-in server and waits on the main looper.
 */
public final class TestSupport {
	private static StandInServer server;

	/**
	 * Also sets the zone to the users' (GMT+8), the one DateUtil formats in.
	 */
	public static StandInServer startServer() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		server = StandInServer.start();
		return server;
	}

	public static void stopServer() {
		server.stop();
	}

	/**
	 * Calls the stand-in server as the app (or a teacher or operator) would; returns the answer.
	 */
	public static String call(String action, String... params) throws IOException {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction(action);
		for (int i = 0; i < params.length; i += 2) {
			builder.addParam(params[i], params[i + 1]);
		}
		try (InputStream in = new URL(builder.build()).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * Runs the main looper until done holds; fails after about ten seconds.
	 */
	public static void waitFor(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == 500) {
				throw new AssertionError("timed out");
			}
			shadowOf(getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
