/*
 * Keeps the statistics version in the statistic_prefs preferences file.
 */
package com.garreria.pizuoye.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The statistics' own preferences.
 */
public final class StatisticPrefs {
	/**
	 * Static, and set only by the constructor, so setStatisticVersion needs an instance to have
	 * been made first.
	 */
	private static SharedPreferences preferences;

	public StatisticPrefs(Context context) {
		preferences = context.getSharedPreferences("statistic_prefs", Context.MODE_PRIVATE);
	}

	public static void setStatisticVersion(String version) {
		preferences.edit().putString("statistic_version", version).apply();
	}
}
