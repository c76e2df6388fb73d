package com.garreria.pizuoye.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.activity.MainFragmentActivity;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.util.DateUtil;
import com.garreria.pizuoye.util.UserPrefs;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeeklyDetailFragmentTest {
	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		StandInServer.timeShift = 0;
		TestSupport.stopServer();
	}

	static String call(String action, String... params) throws Exception {
		RequestBuilder builder = new RequestBuilder();
		builder.setAction(action);
		for (int i = 0; i < params.length; i += 2) {
			builder.addParam(params[i], params[i + 1]);
		}
		try (InputStream in = new URL(builder.build()).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The weekly tab's first (Chinese) page, opened by the tab's button. */
	private static View chinesePage() {
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.findViewById(R.id.imb_main_weekly).performClick();
		TestSupport.waitFor(() -> ((Fragment) WeeklyFragment.fragments.get(0)).getView() != null);
		return ((Fragment) WeeklyFragment.fragments.get(0)).getView();
	}

	private static String week(View page) {
		return ((TextView) page.findViewById(R.id.tv_weekly)).getText().toString();
	}

	@Test
	public void reportShowsBothAnswersThenThePreviousWeek() throws Exception {
		String user = new JSONObject(call("addUser", "phoneNumber", "13800000001")).getString("userId");
		StandInServer.timeShift = -7L * 24 * 3600 * 1000;
		for (String id : new String[] { "1", "2" }) {
			call("addSubject", "userId", user, "subjectType", "语文", "content", "q");
			call("releaseAnswer", "userId", user, "subjectId", id, "answerKey", "A" + id, "content", "c" + id);
		}
		UserPrefs.setUserId(user);System.out.println("DBG " + call("weekListSubject", "userId", user, "subjectType", "语文"));
		View page = chinesePage();
		ListView list = page.findViewById(R.id.lv_weekly_detail);
		// the pull header and two rows
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("A2", ((TextView) row.findViewById(R.id.tv_weekly_answer_key)).getText().toString());
		String[] range = DateUtil.formatWeekRange(new Date()).split(",");
		assertEquals(range[0].substring(5, 10) + "~" + range[1].substring(5, 10), week(page));
		page.findViewById(R.id.tv_week_up).performClick();
		TestSupport.waitFor(() -> week(page).endsWith("~" + range[0].substring(5, 10)));
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_weekly).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void nextWeekOpensOnlyOnceThatWeekHasEnded() {
		View page = chinesePage();
		View next = page.findViewById(R.id.tv_week_down);
		TestSupport.waitFor(() -> week(page).length() > 0);
		String current = week(page);
		assertFalse(next.isClickable());
		page.findViewById(R.id.tv_week_up).performClick();
		TestSupport.waitFor(() -> !week(page).equals(current));
		assertTrue(next.isClickable());
		next.performClick();
		TestSupport.waitFor(() -> week(page).equals(current));
	}

	@Test
	public void noNetworkPanelReloads() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		View page = chinesePage();
		View panel = page.findViewById(R.id.layout_finish_network);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.lv_weekly_detail).getVisibility());
		shadowOf(manager).setActiveNetworkInfo(network);
		panel.performClick();
		TestSupport.waitFor(() -> week(page).length() > 0);
		assertEquals(View.GONE, panel.getVisibility());
	}
}
