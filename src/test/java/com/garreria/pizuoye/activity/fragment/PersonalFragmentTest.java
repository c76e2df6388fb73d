/*
 * Drives the personal tab of the main screen under Robolectric against the test server. It clicks
 * the tab button and runs the main looper, then clicks seven rows in turn and checks that each one
 * opens its matching screen. The rows and screens arrays are paired by index, so they must keep
 * the same length and order.
 */
package com.garreria.pizuoye.activity.fragment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.activity.personal.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	@Test
	public void personalTabRowsOpenTheirScreens() {
		TestSupport.startServer();
		MainFragmentActivity main = TestSupport.start(MainFragmentActivity.class, null);
		main.findViewById(R.id.imb_main_personal).performClick();
		// Idling the main looper runs whatever the tab click queued, so the rows can be found
		// before they are clicked.
		shadowOf(getMainLooper()).idle();
		int[] rows = { R.id.tv_personal_setting, R.id.tv_personal_coupons, R.id.tv_personal_integral,
				R.id.tv_personal_recharge, R.id.tv_personal_share, R.id.tv_personal_feedback, R.id.tv_personal_about };
		Class<?>[] screens = { SettingActivity.class, CouponsActivity.class, IntegralActivity.class,
				ReChargeActivity.class, ShareAppActivity.class, FeedbackActivity.class, AboutGarreriaActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			TestSupport.next(main, screens[i]);
		}
	}
}
