/*
 * Checks each screen reached from the personal tab against the test server: coupon listing,
 * points, recharge, sharing, feedback and the about page. Before each test a user is signed in by
 * phone, and after each test the server is stopped. Server rows are created through call, which
 * takes an action name and then key-value pairs. Checks that depend on server replies go through
 * waitFor.
 */
package com.garreria.pizuoye.activity.personal;

import static com.garreria.pizuoye.TestSupport.call;
import static com.garreria.pizuoye.TestSupport.start;
import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.sina.weibo.sdk.api.a.i;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		TestSupport.signIn("13500135000");
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	@Test
	public void issuedCouponsAreListed() throws Exception {
		// Two coupons go to users 1 and 2, and the list must show a single row, "ten", so only the
		// signed-in user's coupons are listed.
		call("issueCoupon", "userId", "1", "description", "ten", "price", "10", "endTime", "2030-01-01");
		call("issueCoupon", "userId", "2", "description", "other", "price", "5", "endTime", "2030-01-01");
		CouponsActivity coupons = start(CouponsActivity.class, null);
		// The adapter is set only when the reply is in, so waiting on it avoids reading a null
		// adapter.
		TestSupport.waitFor(() -> coupons.couponList.getAdapter() != null);
		ListView list = coupons.couponList;
		assertEquals(1, list.getAdapter().getCount());
		// getView with a null convertView inflates a new row, so its description can be read
		// without laying out the list.
		TextView description = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_coupon_description);
		assertEquals("ten", description.getText().toString());
	}

	@Test
	public void pointsAreShown() throws Exception {
		// A question, an answer and a three-star evaluation are recorded for user 1 before the
		// screen opens, so its total is computed from them.
		call("addSubject", "userId", "1", "subjectType", "math", "content", "x");
		call("releaseAnswer", "userId", "1", "subjectId", "1", "answerKey", "A", "content", "x");
		call("evaluateAssignment", "userId", "1", "id", "1", "stars", "3");
		IntegralActivity integral = start(IntegralActivity.class, null);
		TestSupport.waitFor(() -> "50".equals(integral.totalScoreView.getText().toString()));
	}

	@Test
	public void rechargeNeedsAnAmountAndEndsUnpaid() {
		ReChargeActivity recharge = start(ReChargeActivity.class, null);
		recharge.findViewById(R.id.tv_recharge_pay).performClick();
		// An empty amount is refused at once, before any payment attempt.
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		((TextView) recharge.findViewById(R.id.et_recharge_amount)).setText("30");
		recharge.findViewById(R.id.tv_recharge_pay).performClick();
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void eachShareTargetReachesItsSdk() {
		// Clearing the recorded request first means the last assertion can only pass on a request
		// made in this test.
		i.lastRequest = null;
		ShareAppActivity share = start(ShareAppActivity.class, null);
		share.findViewById(R.id.tv_share_wx_friend).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneSession, IWXAPI.lastReq.scene);
		share.findViewById(R.id.tv_share_wx_pyq).performClick();
		// The friend and timeline buttons differ only in the scene set on the WeChat request.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, IWXAPI.lastReq.scene);
		share.findViewById(R.id.tv_share_wb).performClick();
		assertEquals(IWXAPI.lastReq.message.mediaObject.webpageUrl, i.lastRequest.b.a.a);
	}

	@Test
	public void feedbackIsSentUnlessEmpty() {
		FeedbackActivity feedback = start(FeedbackActivity.class, null);
		feedback.findViewById(R.id.tv_feedback_send).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((TextView) feedback.findViewById(R.id.et_feedback_content)).setText("很好用");
		// The counter is checked after three characters are set and before sending.
		assertEquals("197", ((TextView) feedback.findViewById(R.id.tv_feedback_count)).getText().toString());
		feedback.findViewById(R.id.tv_feedback_send).performClick();
		// Sending finishes the activity, and the thanks toast is checked after that.
		TestSupport.waitFor(feedback::isFinishing);
		assertEquals("感谢您！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutOpensTheAgreement() {
		AboutGarreriaActivity about = start(AboutGarreriaActivity.class, null);
		about.findViewById(R.id.tv_about_rule).performClick();
		TestSupport.next(about, RuleActivity.class);
	}
}
