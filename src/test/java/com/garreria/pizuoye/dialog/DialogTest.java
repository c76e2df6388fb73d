/*
 * Exercises the app's dialogs under Robolectric by showing each one on a live test activity,
 * reading the texts it renders and pressing its buttons. Every listener is the `clicked` list's
 * add method, so each press records the view that reached it. The `click` helper then checks that
 * the pressed button is the latest entry and that the dialog closed itself.
 */
package com.garreria.pizuoye.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	/**
	 * setup() takes the activity through its start-up lifecycle, so the dialogs built on it can be
	 * shown.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Shared by all of one test's dialogs; click() reads only its last entry.
	 */
	private final List<View> clicked = new ArrayList<View>();

	/**
	 * Throws if the id is absent or is not a TextView, which fails the test as well.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Clicks the button, which must reach the listener and close the dialog. */
	private void click(Dialog dialog, int id) {
		View button = dialog.findViewById(id);
		button.performClick();
		// Throws IndexOutOfBoundsException rather than failing the assert when no listener call
		// was ever recorded.
		assertSame(button, clicked.get(clicked.size() - 1));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void loadingDialogShowsItsMessage() {
		LoadingDialog dialog = new LoadingDialog(activity, "请稍后");
		dialog.show();
		assertEquals("请稍后", text(dialog, R.id.progress_tips_text));
		dialog.setMessage("上传中");
		assertEquals("上传中", text(dialog, R.id.progress_tips_text));
	}

	@Test
	public void logoutDialogShowsItsTextsAndHandsOnBothButtons() {
		LogoutDialog dialog = new LogoutDialog(activity);
		// The message is given as markup but read back as plain text, so the dialog renders it
		// rather than showing the tags.
		dialog.setContent(clicked::add, "<b>修复问题</b>", "新版本");
		dialog.show();
		assertEquals("修复问题", text(dialog, R.id.message));
		assertEquals("新版本", text(dialog, R.id.tv_mydialog_title));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_mydialog_title).getVisibility());
		assertEquals("升级", text(dialog, R.id.btn_logout_confirm));
		click(dialog, R.id.btn_logout_confirm);
		// With a null title, the title view is hidden and the confirm label changes, as the next
		// two asserts show.
		dialog.setContent(clicked::add, "确定退出吗？", null);
		assertEquals(View.GONE, dialog.findViewById(R.id.tv_mydialog_title).getVisibility());
		assertEquals("确定", text(dialog, R.id.btn_logout_confirm));
		// The previous click closed the dialog; showing it again keeps the !isShowing check in
		// click() from passing trivially.
		dialog.show();
		click(dialog, R.id.btn_logout_cancle);
	}

	@Test
	public void photoChooseDialogHandsOnEachChoice() {
		for (int id : new int[] { R.id.photo_camera, R.id.photo_gallery, R.id.photo_cancel }) {
			// A fresh dialog for each choice, since each click dismisses it.
			PhotoChooseDialog dialog = new PhotoChooseDialog(activity, 0);
			dialog.setChoiceListener(clicked::add);
			dialog.show();
			click(dialog, id);
		}
	}

	@Test
	public void rewardDialogShowsTheWholeStarsAndHandsOnConfirm() {
		new RewardDialog(activity, KeKeApplication.getInstance(), 4.7f, clicked::add).show();
		// The dialog is taken from Robolectric's record of the latest one shown, not from the
		// object built above.
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 4.7 stars reads as 4, so the fraction is dropped rather than rounded.
		assertEquals("50积分;评价为：4颗星", text(dialog, R.id.message));
		click(dialog, R.id.btn_logout_confirm_reward);
	}
}
