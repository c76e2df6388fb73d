package com.garreria.pizuoye.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open activity, so logout and exit can finish them all.
 */
public final class ActivityManagerUtil {
	private static List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static void finishAllActivities() {
		// A copy is walked, because a finishing activity removes itself in onDestroy.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
