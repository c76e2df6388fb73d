/*
 * Exercises the login screen against the test server: sending an SMS code, signing in an existing
 * user, registering a new phone with grade and area, refusing a phone taken meanwhile, and
 * choosing a grade on the wheel dialog. setUp starts a fresh server and a LoginActivity before
 * each test, and tearDown stops the server. The helpers click, text and answer act on that
 * activity; answer feeds a RESULT_OK reply back for the screen a click started. What sign-in
 * stored is read back through UserPrefs.
 */
package com.garreria.pizuoye.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.UserPrefs;
import com.garreria.pizuoye.wheelview.WheelView;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	LoginActivity login;
	/**
	 * Taken from the application instance, so values the activity saves can be read here after it
	 * moves on.
	 */
	UserPrefs prefs = KeKeApplication.getInstance().getUserPrefs();

	@Before
	public void setUp() {
		TestSupport.startServer();
		login = TestSupport.start(LoginActivity.class, null);
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	void click(int id) {
		login.findViewById(id).performClick();
	}

	void text(int id, String text) {
		((TextView) login.findViewById(id)).setText(text);
	}

	void answer(int id, Intent result) {
		click(id);
		// The started intent must be taken from getNextStartedActivity first, because
		// receiveResult uses it to match the reply to the request.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, result);
	}

	/** Sends a code for the phone and types it in. */
	void sendCode(String phone, int step) {
		text(R.id.et_login_phone, phone);
		click(R.id.send_code);
		// step shows which branch the server reply chose; the callers show 1 for a phone already
		// registered and 2 for a new one.
		TestSupport.waitFor(() -> login.step == step);
		assertEquals("短信已发送,请注意查收", ShadowToast.getTextOfLatestToast());
		// The code is read from the activity's verifyCode field and typed into the code box, so no
		// real SMS is needed.
		text(R.id.et_login_verify_code, login.verifyCode);
	}

	@Test
	public void sendCodeNeedsAWellFormedPhone() {
		click(R.id.send_code);
		assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
		// Ten digits is refused as malformed, while the eleven-digit number below passes.
		text(R.id.et_login_phone, "1380013800");
		click(R.id.send_code);
		assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast());
		sendCode("13800138000", 2);
		assertFalse(login.sendCodeButton.isEnabled());
	}

	@Test
	public void existingUserSignsInWithAvatar() throws Exception {
		// The user is created on the server with area codes, and app_logo.png is uploaded as its
		// avatar so that sign-in has a picture to fetch.
		String id = new JSONObject(TestSupport.call("addUser", "phoneNumber", "13900139000", "grade", "g5", "province", "130000",
				"city", "130100")).getString("userId");
		TestSupport.upload("src/main/res/drawable/app_logo.png", "uploadUser", Map.<String, Object>of("userId", id));
		// Avatar files left by earlier runs are deleted, so the file checked at the end must come
		// from this sign-in; listFiles gives null when the folder is missing, hence the null check
		// in the loop.
		File[] old = new File("/sdcard/garreria/avatar").listFiles();
		for (int i = 0; old != null && i < old.length; i++) old[i].delete();
		sendCode("13900139000", 1);
		// After step 1 a single tap of the header icon reaches the main screen, without the grade,
		// area or agreement checks the new-phone test meets.
		click(R.id.main_head_bar_icon);
		TestSupport.next(login, MainFragmentActivity.class);
		assertEquals(id, prefs.getUserId());
		assertEquals("g5", prefs.getGrade());
		// The server keeps the codes it was sent; the names are stored.
		assertEquals("河北省/石家庄市", prefs.getProvince() + "/" + prefs.getCity());
		assertEquals(1, prefs.getUserState());
		// The avatar becomes a file: URI once the picture is saved locally; only then is the file
		// checked to hold bytes.
		TestSupport.waitFor(() -> prefs.getAvatar().startsWith("file:"));
		assertTrue(new File(prefs.getAvatar().substring(8)).length() > 0);
	}

	@Test
	public void newPhoneRegistersWithGradeAndArea() throws Exception {
		sendCode("13700137000", 2);
		String code = login.verifyCode;
		// A wrong code is refused before anything else on the form is checked.
		text(R.id.et_login_verify_code, "x");
		click(R.id.main_head_bar_icon);
		assertEquals("请重新输入验证码！", ShadowToast.getTextOfLatestToast());
		text(R.id.et_login_verify_code, code);
		click(R.id.main_head_bar_icon);
		click(R.id.main_head_bar_icon);
		// The toasts show the order of checks: code first, then grade and area, then the agreement
		// box.
		assertEquals("年级和学校地址不准为空！", ShadowToast.getTextOfLatestToast());
		answer(R.id.setting_grade, new Intent().putExtra("studystage", "三年级"));
		answer(R.id.setting_area, new Intent().putExtra("province", "河北省").putExtra("city", "石家庄市"));
		click(R.id.main_head_bar_icon);
		assertEquals("请先同意《课课软件使用及服务协议》", ShadowToast.getTextOfLatestToast());
		((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
		click(R.id.main_head_bar_icon);
		TestSupport.next(login, MainFragmentActivity.class);
		assertEquals("河北省", prefs.getProvince());
		// The server's copy of the user is looked up by phone, to confirm that registration sent
		// the same id, grade and area the app saved.
		JSONObject user = TestSupport.user("13700137000");
		assertEquals(prefs.getUserId(), user.getString("userId"));
		assertEquals("三年级", user.getString("grade"));
		assertEquals("河北省", user.getString("province"));
		assertEquals("石家庄市", user.getString("city"));
	}

	@Test
	public void takenPhoneIsRefusedAndTheFormStays() throws Exception {
		sendCode("13700137001", 2);
		// The phone is registered only after the code was sent, so the app still saw a new phone
		// (step 2) and the clash can only show up at submit.
		TestSupport.call("addUser", "phoneNumber", "13700137001"); // taken meanwhile
		click(R.id.main_head_bar_icon);
		answer(R.id.setting_grade, new Intent().putExtra("studystage", "三年级"));
		answer(R.id.setting_area, new Intent().putExtra("province", "河北省").putExtra("city", "石家庄市"));
		((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
		click(R.id.main_head_bar_icon);
		TestSupport.waitFor(() -> "手机号码已经存在！".equals(ShadowToast.getTextOfLatestToast()));
		// On refusal the screen must stay open so the phone can be changed.
		assertFalse(login.isFinishing());
	}

	@Test
	public void gradeIsPickedOnTheWheelFromTheSavedOne() {
		UserPrefs.setUpdateGrade("五年级");
		GradeActivityDialog grade = TestSupport.start(GradeActivityDialog.class, new Intent().putExtra("ok", "2"));
		WheelView wheel = (WheelView) grade.findViewById(R.id.country);
		// 五年级 puts the wheel at index 4, and setValue(2) then gives 三年级, so the wheel lists grades
		// from index 0 upward.
		assertEquals(4, wheel.getCurrentItem());
		wheel.setValue(2);
		// Confirming both returns the grade in the studystage extra and saves it to prefs.
		grade.findViewById(R.id.grade_ok).performClick();
		assertEquals("三年级", shadowOf(grade).getResultIntent().getStringExtra("studystage"));
		assertEquals("三年级", prefs.getGrade());
	}
}
