package com.garreria.pizuoye.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garreria.pizuoye.app.KeKeApplication;

/**
 * The signed-in user and the app's own flags, kept in SharedPreferences. The setters are static,
 * so they work once KeKeApplication has made the instance.
 */
public final class UserPrefs {
	private static SharedPreferences preferences;

	public UserPrefs(Context context) {
		preferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
	}

	public static void setUserId(String userId) {
		preferences.edit().putString("user_id", userId).apply();
	}

	public static void setUpdateName(String name) {
		preferences.edit().putString("name", name).apply();
	}

	public static void setUpdateGrade(String grade) {
		preferences.edit().putString("grade", grade).apply();
	}

	public static void setUserProvince(String province) {
		preferences.edit().putString("province", province).apply();
	}

	public static void setUserCity(String city) {
		preferences.edit().putString("city", city).apply();
	}

	/**
	 * 1 signed in, 0 signed out; read back by getUserState and getLoginState.
	 */
	public static void setLoginStatus(int status) {
		preferences.edit().putInt("user_state", status).apply();
	}

	/**
	 * The local avatar image, as a file URI.
	 */
	public static void setAvatar(String avatar) {
		preferences.edit().putString("avatar", avatar).apply();
	}

	public static void setAvatarUrl(String avatarUrl) {
		preferences.edit().putString("avatar_url", avatarUrl).apply();
	}

	/**
	 * Read back by isNeedReload: the main screen opens the daily tab while it is set.
	 */
	public static void setDaily(boolean daily) {
		preferences.edit().putBoolean("daily", daily).apply();
	}

	/**
	 * Counts one more reward given.
	 */
	public static void incrementStarCount() {
		preferences.edit().putInt("star_count", preferences.getInt("star_count", 0) + 1).apply();
	}

	public boolean isFirstUse() {
		return preferences.getBoolean("first_use", true);
	}

	public void setFirstUseDone() {
		preferences.edit().putBoolean("first_use", false).apply();
	}

	public int getUserState() {
		return preferences.getInt("user_state", 0);
	}

	public int getLoginState() {
		return getUserState();
	}

	public boolean isNeedReload() {
		return preferences.getBoolean("daily", false);
	}

	public String getGrade() {
		return preferences.getString("grade", "");
	}

	public String getProvince() {
		return preferences.getString("province", "");
	}

	public String getCity() {
		return preferences.getString("city", "");
	}

	public String getName() {
		return preferences.getString("name", "");
	}

	public String getUserId() {
		return preferences.getString("user_id", "");
	}

	public String getAvatar() {
		return preferences.getString("avatar", "");
	}

	/**
	 * Signs out: everything but the first-use flag goes, and the cached user with it.
	 */
	public void clearUserData() {
		preferences.edit().clear().putBoolean("first_use", isFirstUse()).apply();
		KeKeApplication.getInstance().clearUserCache();
	}
}
