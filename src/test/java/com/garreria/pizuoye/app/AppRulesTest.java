/*
 * Checks application rules without the server. User data in UserPrefs outlives a new UserPrefs
 * instance until clearUserData, and cached user info changes only after clearUserCache. Request
 * URLs are built with encoded parameters, and pay results are parsed for their status.
 */
package com.garreria.pizuoye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garreria.pizuoye.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
	@Test
	public void userAndLoginStateOutliveRestartUntilLogout() {
		KeKeApplication app = KeKeApplication.getInstance();
		app.getUserPrefs().setFirstUseDone();
		UserPrefs.setUserId("42");
		UserPrefs.setLoginStatus(1);
		UserPrefs.setDaily(true);
		// A new UserPrefs over the same application reads what the static setters stored, as it
		// would after a restart.
		UserPrefs restarted = new UserPrefs(app);
		assertEquals(1, restarted.getUserState());
		assertEquals(1, restarted.getLoginState());
		assertTrue(restarted.isNeedReload());
		assertEquals(42, app.getUserInfo().getUserId());
		UserPrefs.setUserId("7");
		// getUserInfo still gives 42 after the id changes to 7 and only picks up 7 after
		// clearUserCache, so the user info is cached.
		assertEquals(42, app.getUserInfo().getUserId());
		app.clearUserCache();
		assertEquals(7, app.getUserInfo().getUserId());

		// clearUserData resets the login state and the user id to 0, but the first-use flag stays
		// done.
		restarted.clearUserData();
		assertEquals(0, restarted.getLoginState());
		assertFalse(restarted.isFirstUse());
		assertEquals(0, app.getUserInfo().getUserId());
	}

	@Test
	public void urlAndPayResult() {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction("updateUser");
		builder.addParam("userId", 3);
		builder.addParam("name", "小 明&");
		// For example, 小 明& becomes UTF-8 percent escapes with the space as + and & as %26; the
		// port comes from the keke.port property and is 8765 when that property is unset.
		assertEquals("http://127.0.0.1:" + System.getProperty("keke.port", "8765")
				+ "/updateUser?userId=3&name=%E5%B0%8F+%E6%98%8E%26", builder.build());

		// getResultStatus takes the text inside the braces after resultStatus=, and gives null
		// when that key is missing.
		assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={a=1}").getResultStatus());
		assertNull(new PayResult("memo={};result={}").getResultStatus());
	}
}
