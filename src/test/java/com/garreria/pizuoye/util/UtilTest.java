/*
 * Checks the util helpers under Robolectric: phone-number rules, MD5 hex output, emoji stripping,
 * the end of the toast thread, and the weekly date range. The range test fixes the default time
 * zone before it parses times, because both parsing and DateUtil depend on that zone.
 */
package com.garreria.pizuoye.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Test
	public void phoneRule() {
		assertTrue(PhoneValidator.isValid("13812345678"));
		// One digit short and one digit long are both rejected, so the length must be exactly
		// eleven.
		assertFalse(PhoneValidator.isValid("1381234567"));
		assertFalse(PhoneValidator.isValid("138123456789"));
		// Right length but wrong second digit.
		assertFalse(PhoneValidator.isValid("12812345678"));
	}

	@Test
	public void md5AndEmoji() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
		assertEquals("cf9a835560da989fb841dff9fb657454", Md5Util.md5("课课"));
		// Blank input gives null instead of a hash.
		assertNull(Md5Util.md5(" "));
		// Only the surrogate pair goes; spaces, the newline and CJK letters stay.
		assertEquals("好题 ok\n", EmojiFilter.stripEmoji("好\uD83D\uDE00题 ok\n"));
	}

	@Test
	public void toastThreadEndsOnceItsToastIsGone() throws Exception {
		Thread thread = new Thread(new ToastRunnable(RuntimeEnvironment.getApplication(), "x"));
		thread.start();
		// Up to 50 rounds, each moving the main looper 4 s ahead and then waiting 100 ms for the
		// thread, which is at most 200 simulated seconds.
		for (int i = 0; i < 50 && thread.isAlive(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the clock the toast waits on
			thread.join(100);
		}
		assertFalse(thread.isAlive());
	}

	@Test
	public void weekRangeEndsAtLastFridayFive() throws Exception {
		// Changes the JVM default for the rest of the run; the parse in range() uses it too.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		String before = "2024-05-03 17:00:00,2024-05-10 17:00:00";
		String after = "2024-05-10 17:00:00,2024-05-17 17:00:00";
		// 2024-05-17 is a Friday: until 17:00 that day the range ends at the previous Friday,
		// 05-10 17:00.
		assertEquals(before, range("2024-05-15 10:00"));
		assertEquals(before, range("2024-05-17 16:59"));
		// At exactly 17:00 the range already moves on, so the boundary counts as reached.
		assertEquals(after, range("2024-05-17 17:00"));
		assertEquals(after, range("2024-05-18 23:00"));
	}

	private static String range(String time) throws Exception {
		return DateUtil.formatWeekRange(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time));
	}
}
