/*
 * Tests the settings screen with a signed-in user, external storage reported as mounted, and a
 * running test server. tap clicks a settings row by position and returns the intent it started,
 * and answer feeds a RESULT_OK reply for that intent. Together they play through each picker a row
 * opens. The tests use position 0 for grade, 1 for name, 2 for avatar, 3 for area, 4 for clearing
 * the cache and 5 for unreadable photos. Results are checked in UserPrefs, in the server's copy of
 * the user and in the list rows.
 */
package com.garreria.pizuoye.activity.personal;

import static com.garreria.pizuoye.TestSupport.call;
import static com.garreria.pizuoye.TestSupport.start;
import static com.garreria.pizuoye.TestSupport.user;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.login.LoginActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.UserPrefs;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	UserPrefs prefs = KeKeApplication.getInstance().getUserPrefs();
	SettingActivity setting;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// Storage is reported as mounted because the avatar and camera tests write files under
		// /sdcard.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.signIn("13600136000");
		setting = start(SettingActivity.class, null);
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Taps a settings row; returns the screen it starts. */
	Intent tap(int position) {
		((ListView) setting.findViewById(R.id.setting_list)).performItemClick(null, position, position);
		return shadowOf(setting).getNextStartedActivity();
	}

	void answer(Intent started, Intent result) {
		shadowOf(setting).receiveResult(started, Activity.RESULT_OK, result);
	}

	@Test
	public void gradeNameAndAreaChangeOnTheServer() {
		answer(tap(0), new Intent().putExtra("studystage", "三年级"));
		TestSupport.waitFor(() -> "三年级".equals(prefs.getGrade()));
		// The name row's intent is used to start UpdateNameActivityDialog here, and the dialog's
		// result is later handed back to settings through that same intent.
		Intent started = tap(1);
		UpdateNameActivityDialog dialog = start(UpdateNameActivityDialog.class, started);
		// An empty name is refused with a toast, and the dialog stays open.
		dialog.findViewById(R.id.update_ok).performClick();
		assertEquals("格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isFinishing());
		((TextView) dialog.findViewById(R.id.update_edit)).setText("小明");
		dialog.findViewById(R.id.update_ok).performClick();
		answer(started, shadowOf(dialog).getResultIntent());
		TestSupport.waitFor(() -> "小明".equals(prefs.getName()));
		answer(tap(3), new Intent().putExtra("province", "河北省").putExtra("city", "石家庄市"));
		TestSupport.waitFor(() -> "石家庄市".equals(prefs.getCity()));
		JSONObject user = user("13600136000");
		assertEquals("三年级 小明 河北省 石家庄市", user.optString("grade") + " " + user.optString("name") + " "
				+ user.optString("province") + " " + user.optString("city"));
		ListView list = (ListView) setting.findViewById(R.id.setting_list);
		// The adapter's row 3 is rebuilt to show that the list, and not only prefs, picked up the
		// new area.
		TextView value = (TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_setting_value);
		assertEquals("河北省/石家庄市", value.getText().toString());
	}

	@Test
	public void croppedAvatarIsUploaded() {
		// The avatar row opens a dialog. Choosing gallery starts a picker, whose content URI reply
		// starts a crop screen, whose bitmap in the data extra becomes the avatar.
		tap(2);
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_gallery).performClick();
		answer(shadowOf(setting).getNextStartedActivity(), new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		answer(shadowOf(setting).getNextStartedActivity(),
				new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
		// The avatar is first saved as a local file, and then the server's avatarUrl is waited on
		// for the upload.
		assertTrue(new File(prefs.getAvatar().substring(7)).exists());
		TestSupport.waitFor(() -> user("13600136000").optString("avatarUrl").startsWith("files/"));
	}

	@Test
	public void cameraPhotoIsCroppedAfterTheAppWasKilled() {
		// photoPath is set before state is saved and cleared afterwards, so the rebuilt activity
		// can only learn the path from its saved bundle.
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		KeKeApplication.photoPath = "/sdcard/appdata/picture/camra/1.png"; // the camera app writes it
		Bundle state = new Bundle();
		controller.pause().saveInstanceState(state).stop();
		KeKeApplication.photoPath = null; // the process was killed meanwhile
		setting = Robolectric.buildActivity(SettingActivity.class).setup(state).get();
		// onActivityResult is called directly with code 1 and null data, the shape of a camera
		// reply; the crop screen it starts must carry the saved photo as a file URI.
		setting.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(Uri.fromFile(new File("/sdcard/appdata/picture/camra/1.png")),
				shadowOf(setting).getNextStartedActivity().getData());
	}

	@Test
	public void clearCacheEmptiesTheCacheFolder() throws Exception {
		// A file is placed in the cache folder, and answering the clear-cache row with RESULT_OK
		// must delete it.
		File cached = new File(setting.getCacheDir(), "old.png");
		cached.createNewFile();
		answer(tap(4), new Intent().putExtra("name", "oh"));
		assertFalse(cached.exists());
	}

	@Test
	public void logoutClearsTheUserAndOpensLogin() {
		setting.findViewById(R.id.btn_logout).performClick();
		TestSupport.next(setting, LoginActivity.class);
		// Logout leaves an empty string as the user id, not null.
		assertEquals("", prefs.getUserId());
		assertTrue(setting.isFinishing());
	}

	@Test
	public void unreadablePhotoIsReplaced() throws Exception {
		// A question is added and marked with markFuzzy, so the list opened from row 5 has exactly
		// one entry.
		call("addSubject", "userId", "1", "subjectType", "math", "content", "x");
		call("markFuzzy", "subjectId", "1");
		FuzzyPictureActivity fuzzy = start(FuzzyPictureActivity.class, tap(5));
		TestSupport.waitFor(() -> fuzzy.pictures.size() == 1);
		((ListView) fuzzy.findViewById(R.id.lv_fuzzy_pictures)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.photo_gallery).performClick();
		shadowOf(fuzzy).receiveResult(shadowOf(fuzzy).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/app_logo.png"))));
		TestSupport.waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.waitFor(() -> fuzzy.pictures.isEmpty());
	}
}
