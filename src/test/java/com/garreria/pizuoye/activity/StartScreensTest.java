/*
 * Checks the screens before the main one under Robolectric: welcome, guide, start with its
 * agreement box, and the area picker. Each test starts the screen it needs and reads the screen it
 * went on to, its toast or its result.
 */
package com.garreria.pizuoye.activity;

import static android.os.Looper.getMainLooper;
import static com.garreria.pizuoye.TestSupport.next;
import static com.garreria.pizuoye.TestSupport.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.login.LoginActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
	@Test
	public void welcomeGoesToLoginSignedOutAndToMainSignedIn() {
		// The first use, which goes to the guide, is AppStartTest's.
		KeKeApplication.getInstance().getUserPrefs().setFirstUseDone();
		// Signed out, the welcome screen goes on to login.
		next(start(WelcomeActivity.class, null), LoginActivity.class);
		UserPrefs.setLoginStatus(1);
		WelcomeActivity welcome = start(WelcomeActivity.class, null);
		next(welcome, MainFragmentActivity.class);
		// Going on to the main screen, the welcome screen also closes itself.
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void guideLastPageEntersLogin() {
		NavigateActivity guide = start(NavigateActivity.class, null);
		((ViewPager) guide.findViewById(R.id.vp_navigate)).setCurrentItem(2);
		// Lets the page change finish before the button on the last page is tapped.
		shadowOf(getMainLooper()).idle();
		guide.findViewById(R.id.image_btn).performClick();
		next(guide, LoginActivity.class);
	}

	@Test
	public void startNeedsTheAgreementTicked() {
		StartActivity s = start(StartActivity.class, null);
		View login = s.findViewById(R.id.welcome_login);
		// Only a touch release is sent; the login view reacts to the release itself, so no click
		// is needed.
		login.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("请先阅读并同意《课课软件使用及服务协议》", ShadowToast.getTextOfLatestToast());
		// With the box unticked, no screen is started.
		assertNull(shadowOf(s).getNextStartedActivity());
		((CheckBox) s.findViewById(R.id.checkBox1)).setChecked(true);
		login.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		next(s, LoginActivity.class);
	}

	/**
	 * Taps a list row as a finger would: the row's view goes with its position, which is also
	 * passed as its id.
	 */
	static void tap(Activity a, int list, int row) {
		ListView l = (ListView) a.findViewById(list);
		l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
	}

	@Test
	public void areaNeedsAProvinceAndReturnsTheLastPicked() {
		AreaSelectActivity area = start(AreaSelectActivity.class, null);
		View ok = area.findViewById(R.id.picker_ok);
		// With no province chosen, OK shows a toast and the screen stays open.
		ok.performClick();
		assertEquals("请选择所在省", ShadowToast.getTextOfLatestToast());
		assertFalse(area.isFinishing());
		tap(area, R.id.picker_keys, 2);
		tap(area, R.id.picker_values, 1);
		// Choosing another province after a city replaces both, so the result is the fourth
		// province and its first city, not the earlier pair.
		tap(area, R.id.picker_keys, 3);
		tap(area, R.id.picker_values, 0);
		ok.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
		Intent result = shadowOf(area).getResultIntent();
		assertEquals("山西省", result.getStringExtra("province"));
		assertEquals("太原市", result.getStringExtra("city"));
		// The two extras preset the province and city, so OK with no taps returns the preset city.
		area = start(AreaSelectActivity.class, new Intent()
				.putExtra("SELECTED_LEFT", "河北省").putExtra("SELECTED_RIGHT", "唐山市"));
		area.findViewById(R.id.picker_ok).performClick();
		assertEquals("唐山市", shadowOf(area).getResultIntent().getStringExtra("city"));
	}
}
