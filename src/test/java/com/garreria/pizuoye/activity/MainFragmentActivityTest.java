/*
 * Drives the main screen under Robolectric against the server TestSupport starts: the tab buttons,
 * the back press that quits, the weekly report and its paging between weeks, and the panel shown
 * without a network. Each test gets a fresh server and activity, and tearDown puts the server's
 * clock shift back to zero so a moved clock does not carry into the next test.
 */
package com.garreria.pizuoye.activity;

import static android.os.Looper.getMainLooper;
import static com.garreria.pizuoye.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.fragment.WeeklyFragment;
import com.garreria.pizuoye.listview.pulltorefresh.PullToRefreshBase;
import com.garreria.pizuoye.util.DateUtil;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {
	private MainFragmentActivity main;

	@Before
	public void setUp() {
		TestSupport.startServer();
		main = TestSupport.start(MainFragmentActivity.class, null);
	}

	@After
	public void tearDown() {
		StandInServer.timeShift = 0;
		TestSupport.stopServer();
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	/** Opens the weekly tab; view() then finds the first page's (Chinese) views. */
	private void weeklyTab() {
		view(R.id.imb_main_weekly).performClick();
		// The weekly page's views exist only after the fragment is added on the main looper, so
		// this waits for them instead of reading them at once.
		TestSupport.waitFor(() -> view(R.id.tv_weekly) != null);
	}

	private String week() {
		return ((TextView) view(R.id.tv_weekly)).getText().toString();
	}

	@Test
	public void switchingTabsDisablesOnlyTheCurrentButton() {
		Button daily = (Button) view(R.id.imb_main_daily);
		assertFalse(view(R.id.imb_main_topic).isEnabled());
		daily.performClick();
		assertTrue(view(R.id.imb_main_topic).isEnabled());
		assertFalse(daily.isEnabled());
		// The button of the open tab is disabled and drawn in white, and the others in gray.
		assertEquals(main.getResources().getColor(R.color.text_white), daily.getCurrentTextColor());
		view(R.id.imb_main_weekly).performClick();
		assertTrue(daily.isEnabled());
		assertFalse(view(R.id.imb_main_weekly).isEnabled());
		assertEquals(main.getResources().getColor(R.color.text_gray), daily.getCurrentTextColor());
		// Runs the pending fragment transaction so that the weekly fragment is in place before it
		// is looked up.
		shadowOf(getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main) instanceof WeeklyFragment);
	}

	@Test
	public void secondBackWithinTwoSecondsQuits() throws Exception {
		// The first press only shows the toast.
		main.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		Thread.sleep(2100); // the activity reads the real clock
		ShadowToast.reset();
		// More than two seconds after the last press, this counts as a first press again: it
		// toasts and the process lives.
		main.onBackPressed();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// This press comes within two seconds of the one before, so the process is killed.
		main.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void weekReportShowsBothAnswersThenThePreviousWeek() throws Exception {
		String user = TestSupport.signIn("13800000001");
		// The subjects and answers below are made with the server's clock moved back by
		// 604,800,000 ms, seven days.
		StandInServer.timeShift = -7L * 24 * 3600 * 1000;
		for (String id : new String[] { "1", "2" }) {
			call("addSubject", "userId", user, "subjectType", "语文", "content", "q");
			// The subject ids 1 and 2 rely on a server started fresh in setUp, which numbers them
			// in the order added.
			call("releaseAnswer", "userId", user, "subjectId", id, "answerKey", "A" + id, "content", "c");
		}
		StandInServer.timeShift = 0;
		weeklyTab();
		ListView list = (ListView) view(R.id.lv_weekly_detail);
		// the pull header and two rows
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
		// Position 0 is the pull header, so position 2 is the second row.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("A2", ((TextView) row.findViewById(R.id.tv_weekly_answer_key)).getText().toString());
		String[] range = DateUtil.formatWeekRange(new Date()).split(",");
		// The label joins characters 5 to 9 of each end of the range with a tilde.
		assertEquals(range[0].substring(5, 10) + "~" + range[1].substring(5, 10), week());
		view(R.id.tv_week_up).performClick();
		// The previous week's label ends where the current week's range begins.
		TestSupport.waitFor(() -> week().endsWith("~" + range[0].substring(5, 10)));
		assertEquals(View.VISIBLE, view(R.id.tv_no_weekly).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void nextWeekOpensOnlyOnceThatWeekHasEnded() {
		weeklyTab();
		TestSupport.waitFor(() -> week().length() > 0);
		String current = week();
		// The current week has no next week yet, so that button does not respond.
		assertFalse(view(R.id.tv_week_down).isClickable());
		view(R.id.tv_week_up).performClick();
		TestSupport.waitFor(() -> !week().equals(current));
		assertTrue(view(R.id.tv_week_down).isClickable());
		view(R.id.tv_week_down).performClick();
		TestSupport.waitFor(() -> week().equals(current));
	}

	@Test
	public void noNetworkPanelReloads() {
		ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// The saved network is put back further down, before the reload is tapped.
		shadowOf(manager).setActiveNetworkInfo(null);
		weeklyTab();
		assertEquals(View.VISIBLE, view(R.id.layout_finish_network).getVisibility());
		assertEquals(View.GONE, view(R.id.lv_weekly_detail).getVisibility());
		// With the network back, tapping the panel loads the week again and hides the panel.
		shadowOf(manager).setActiveNetworkInfo(network);
		view(R.id.layout_finish_network).performClick();
		TestSupport.waitFor(() -> week().length() > 0);
		assertEquals(View.GONE, view(R.id.layout_finish_network).getVisibility());
		// a pull that fails ends too, so the list can be pulled again
		TestSupport.stopServer();
		PullToRefreshBase list = (PullToRefreshBase) view(R.id.lv_weekly_detail);
		TestSupport.pull(list);
		assertTrue(list.isRefreshing());
		TestSupport.waitFor(() -> !list.isRefreshing());
	}
}
