package com.garreria.pizuoye;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start. Robolectric is its host here: this launches the manifest's launcher activity
 * as Android would, lets its one-second timer run and prints the screen it went on to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void launcherGoesOnToTheNextScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity launcher = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		System.out.println(launcher.getClass().getSimpleName() + " went on to "
				+ next[0].getComponent().getShortClassName());
	}
}
