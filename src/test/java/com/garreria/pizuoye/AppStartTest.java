package com.garreria.pizuoye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garreria.pizuoye.activity.NavigateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Robolectric is its host here: this launches the manifest's launcher activity
 * as Android would, lets its one-second timer run and prints the screen it went on to: on the first
 * use, the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherGoesOnToTheNextScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity launcher = TestSupport.start(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		Intent next = TestSupport.next(launcher, NavigateActivity.class);
		System.out.println(launcher.getClass().getSimpleName() + " went on to "
				+ next.getComponent().getShortClassName());
	}
}
