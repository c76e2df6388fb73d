package com.garreria.pizuoye.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.View;
import android.widget.Button;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.fragment.WeeklyFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {
	private MainFragmentActivity main;

	@Before
	public void setUp() {
		TestSupport.startServer();
		main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	@Test
	public void switchingTabsDisablesOnlyTheCurrentButton() {
		View topic = main.findViewById(R.id.imb_main_topic);
		View weekly = main.findViewById(R.id.imb_main_weekly);
		Button daily = main.findViewById(R.id.imb_main_daily);
		assertFalse(topic.isEnabled());
		daily.performClick();
		assertTrue(topic.isEnabled());
		assertFalse(daily.isEnabled());
		assertEquals(main.getResources().getColor(R.color.text_white), daily.getCurrentTextColor());
		weekly.performClick();
		assertTrue(daily.isEnabled());
		assertFalse(weekly.isEnabled());
		assertEquals(main.getResources().getColor(R.color.text_gray), daily.getCurrentTextColor());
		shadowOf(getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof WeeklyFragment);
	}

	@Test
	public void secondBackWithinTwoSecondsQuits() {
		main.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		ShadowToast.reset();
		main.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		main.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
