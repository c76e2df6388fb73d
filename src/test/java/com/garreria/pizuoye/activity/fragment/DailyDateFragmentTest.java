/*
 * Checks the daily tab's page for today under Robolectric against the server TestSupport starts,
 * with a user signed in before each test. It covers a teacher's image answer and the star rating
 * shown for it, the rating's points, the message shown when a day has no homework, pulls that find
 * new work or fail, and the tab button naming the shown day.
 */
package com.garreria.pizuoye.activity.fragment;

import static com.garreria.pizuoye.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyDateFragmentTest {
	private String user;
	private MainFragmentActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// Each test signs in a fresh user, since the server is new each time.
		user = TestSupport.signIn("13800000002");
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Today's question, answered by the teacher with one image. */
	private void answered() throws Exception {
		call("addSubject", "userId", user, "subjectType", "语文", "content", "q");
		// A plain 40 by 20 PNG written to a temporary file is the teacher's answer image.
		File image = File.createTempFile("answer", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Subject id 1 is the subject just added, the first on a new server.
		TestSupport.upload(image.getPath(), "releaseAnswer", Map.<String, Object>of("userId", user, "subjectId", "1"));
	}

	/** Opens the daily tab by its button; returns today's page. */
	private DailyDateFragment dailyTab() {
		main = TestSupport.start(MainFragmentActivity.class, null);
		DailyFragment.fragments.clear(); // static: pages of an earlier test's activity
		main.findViewById(R.id.imb_main_daily).performClick();
		// The daily tab builds seven day pages, and the last one, index 6, is today's.
		TestSupport.waitFor(() -> DailyFragment.fragments.size() == 7);
		return (DailyDateFragment) DailyFragment.fragments.get(6);
	}

	private static void waitForStars(DailyDateFragment page) {
		// evaluateLayout is null until the page's view is built, so both are checked.
		TestSupport.waitFor(() -> page.evaluateLayout != null && page.evaluateLayout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void answeredDayShowsItsImagesAndStars() throws Exception {
		answered();
		DailyDateFragment today = dailyTab();
		waitForStars(today);
		assertEquals(View.GONE, today.getView().findViewById(R.id.tv_no_daily).getVisibility());
		// The answered day's list holds two children, and the one at index 1 must be an image that
		// has been loaded.
		TestSupport.waitFor(() -> today.pullRefreshView.getChildCount() == 2
				&& ((ImageView) today.pullRefreshView.getChildAt(1)).getDrawable() != null);
	}

	@Test
	public void ratingReachesTheServerAndAddsPoints() throws Exception {
		answered();
		DailyDateFragment today = dailyTab();
		waitForStars(today);
		((RatingBar) today.getView().findViewById(R.id.rb_daily_stars)).setRating(4);
		// Setting the rating opens a dialog naming the points and the stars given.
		Dialog reward = ShadowDialog.getLatestDialog();
		assertEquals("50积分;评价为：4颗星", ((TextView) reward.findViewById(R.id.message)).getText().toString());
		reward.findViewById(R.id.btn_logout_confirm_reward).performClick();
		// Confirming sends the rating, and the stars panel hides once the answer comes back.
		TestSupport.waitFor(() -> today.evaluateLayout.getVisibility() == View.GONE);
		// The server now holds the 50 points for this user, and today's assignment stores 4 stars.
		assertEquals("50", new JSONObject(call("getIntegral", "userId", user)).getString("jifen"));
		JSONArray rows = new JSONArray(call("listAssignment", "userId", user, "date", DateUtil.formatNow(DateUtil.dateFormat)));
		assertEquals(4, rows.getJSONObject(0).getInt("stars"));
	}

	@Test
	public void dayWithoutHomeworkSaysSoUntilAPullFindsSome() throws Exception {
		DailyDateFragment today = dailyTab();
		// Waits until a dialog has been shown and none is still showing, so today's load has
		// ended.
		TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() > 0
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
		View none = today.getView().findViewById(R.id.tv_no_daily);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(View.GONE, today.evaluateLayout.getVisibility());
		// The answer is added after the page loaded, so only the pull below can find it.
		answered();
		TestSupport.pull(today.pullRefreshView);
		waitForStars(today);
		assertEquals(View.GONE, none.getVisibility());
		// a pull that fails ends too, so the list can be pulled again
		TestSupport.stopServer();
		TestSupport.pull(today.pullRefreshView);
		assertTrue(today.pullRefreshView.isRefreshing());
		// The failing pull ends with this toast, and after it the list is no longer refreshing.
		TestSupport.waitFor(() -> "服务器连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(today.pullRefreshView.isRefreshing());
	}

	@Test
	public void dailyButtonNamesTheShownDay() {
		dailyTab();
		Button button = main.findViewById(R.id.imb_main_daily);
		ViewPager pager = main.findViewById(R.id.vp_daily);
		// The pager opens on today, page 6.
		assertEquals(6, pager.getCurrentItem());
		pager.setCurrentItem(5);
		// Yesterday is now less 86,400,000 ms, formatted as the button shows a day.
		String yesterday = DateUtil.formatMillis(System.currentTimeMillis() - 24 * 3600 * 1000, DateUtil.dayFormat);
		TestSupport.waitFor(() -> button.getText().toString().equals(yesterday));
	}
}
