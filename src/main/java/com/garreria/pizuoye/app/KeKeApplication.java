package com.garreria.pizuoye.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.garreria.pizuoye.base.ActivityManagerUtil;
import com.garreria.pizuoye.model.UserInfo;
import com.garreria.pizuoye.util.AreaHelper;
import com.garreria.pizuoye.util.StatisticPrefs;
import com.garreria.pizuoye.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application: holds the preferences, the stored user and the state the photo screens share.
 */
public class KeKeApplication extends Application {
	private static KeKeApplication instance;
	public static AreaHelper areaHelper;
	public static String versionName;
	public static String photoPath;
	public static String cameraPhotoPath;
	/**
	 * The photo selection shared by the submit, grid, crop and viewer screens.
	 */
	public static int photoCount;
	public static List<String> selectedPaths = new ArrayList<String>();
	public static List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();

	private UserPrefs userPrefs;
	private StatisticPrefs statisticPrefs;
	private UserInfo user;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		userPrefs = new UserPrefs(this);
		statisticPrefs = new StatisticPrefs(this);
		versionName = getVersionName();
		areaHelper = new AreaHelper(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static KeKeApplication getInstance() {
		return instance;
	}

	public UserPrefs getUserPrefs() {
		return userPrefs;
	}

	public StatisticPrefs getStatisticPrefs() {
		return statisticPrefs;
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The device's id, sent at login and registration. Not getDeviceId: Context has its own (an
	 * int).
	 */
	public String getDeviceIdentifier() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Push messages are addressed by the signed-in user's id.
	 */
	public String getPushAlias() {
		return userPrefs.getUserId();
	}

	/**
	 * Built from the stored user the first time and kept until clearUserCache. Not getUser:
	 * Context has its own.
	 */
	public UserInfo getUserInfo() {
		if (user == null) {
			JSONObject row = new JSONObject();
			try {
				row.put("userId", userPrefs.getUserId());
				row.put("name", userPrefs.getName());
				row.put("grade", userPrefs.getGrade());
				row.put("province", userPrefs.getProvince());
				row.put("city", userPrefs.getCity());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			user = new UserInfo();
			user.parse(row);
		}
		return user;
	}

	public void clearUserCache() {
		user = null;
	}

	public void exit() {
		ActivityManagerUtil.finishAllActivities();
	}
}
