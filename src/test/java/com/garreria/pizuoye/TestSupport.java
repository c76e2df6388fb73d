package com.garreria.pizuoye;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.listview.pulltorefresh.PullToRefreshBase;
import com.garreria.pizuoye.util.UploadClient;
import com.garreria.pizuoye.util.UserPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import server.StandInServer;

/**
 * The tests' one helper: starts the stand-in server, signs a user in, starts screens and waits on
 * the main looper.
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
	 * Uploads the file in the part img to the server's action as the app does; returns the answer.
	 */
	public static String upload(String path, String action, Map<String, Object> params) {
		String[] answer = new String[1];
		UploadClient.getInstance().setCallback(message -> answer[0] = message);
		UploadClient.getInstance().upload(path, "img", RequestBuilder.baseUrl + action, params);
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/**
	 * Registers the phone on the server and signs its user in on the app; returns the userId.
	 */
	public static String signIn(String phone) throws Exception {
		String userId = new JSONObject(call("addUser", "phoneNumber", phone, "grade", "g1")).getString("userId");
		UserPrefs.setUserId(userId);
		UserPrefs.setLoginStatus(1);
		return userId;
	}

	/**
	 * The phone's user row as the server answers it at sign-in.
	 */
	public static JSONObject user(String phone) {
		try {
			String code = new JSONObject(call("sendCodeUser", "phoneNumber", phone)).getString("verifyCode");
			return new JSONObject(call("loginUser", "phoneNumber", phone, "verifyCode", code));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Starts the screen as Android would, with the intent (or none).
	 */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Waits until the activity starts another, checks that it is the expected screen and returns
	 * its intent.
	 */
	public static Intent next(Activity activity, Class<?> expected) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/**
	 * Pulls the list down past its header, as a finger does, so that it refreshes.
	 */
	public static void pull(PullToRefreshBase list) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == 0 ? 10 : 400, 0));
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
