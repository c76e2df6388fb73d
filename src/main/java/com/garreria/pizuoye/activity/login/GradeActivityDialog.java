/*
 * A dialog-style screen where the user picks a grade from one to nine on a wheel. The "ok" extra
 * sets the title, "1" for changing and "2" for choosing, and the wheel starts at the grade already
 * saved in preferences. Confirming saves the grade to UserPrefs and returns it to the caller under
 * "studystage" with RESULT_OK, while cancelling finishes without result data.
 */
package com.garreria.pizuoye.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.util.UserPrefs;
import com.garreria.pizuoye.wheelview.ArrayWheelAdapter;
import com.garreria.pizuoye.wheelview.WheelView;

public class GradeActivityDialog extends BaseActivity implements
		View.OnClickListener {
	private TextView cancelButton;
	private TextView okButton;
	private TextView titleView;
	private WheelView gradeWheel;
	public static String pageName = "GradeActivityDialog";

	private int selectedIndex = 0;

	@Override
	public final void initData() {
		// Touches outside the dialog do not close it, so the user leaves through the buttons or
		// the back key.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_grade);
		setTitleText(null);
		titleView = (TextView) findViewById(R.id.xuanze_nianji);
		String mode = getIntent().getStringExtra("ok");
		if (mode.equals("1")) {
			titleView.setText("修改年级");
		} else if (mode.equals("2")) {
			titleView.setText("选择年级");
		}

		this.cancelButton = (TextView) findViewById(R.id.grade_quxiao);
		this.okButton = (TextView) findViewById(R.id.grade_ok);
		this.gradeWheel = ((WheelView) findViewById(R.id.country));

		String[] grades = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级",
				"八年级", "九年级" };

		this.gradeWheel.init();
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(grades, (byte) 0);
		this.gradeWheel.setAdapter(adapter);

		// 定位到已保存的年级
		int gradeIndex = 0;
		String savedGrade = KeKeApplication.getInstance().getUserPrefs().getGrade();
		if (!TextUtils.isEmpty(savedGrade)) {
			// The loop stops at the first match, so gradeIndex ends as that grade's position; for
			// example, a saved "三年级" gives 2.
			for (int i = 0; i < grades.length && !grades[i].equals(savedGrade); i++) {
				gradeIndex++;
			}
		}
		this.gradeWheel.setCurrentItem(gradeIndex);
	}

	@Override
	public final void initView() {
		// Relies on initData having run first, since that is where both buttons are looked up.
		this.cancelButton.setOnClickListener(this);
		this.okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.grade_quxiao:
			finish();
			break;
		case R.id.grade_ok:
			// The text at the wheel's current position is the grade that gets saved and returned.
			// LoginActivity reads it for request code 0 from the "studystage" extra.
			this.selectedIndex = gradeWheel.getCurrentItem();
			String grade = gradeWheel.getItemText(selectedIndex);
			if (TextUtils.isEmpty(grade)) {
				break;
			}
			if (TextUtils.isEmpty(grade)) {
				showToast("请选择正确的年级");
			} else {
				UserPrefs.setUpdateGrade(grade);
				Intent dataIntent = new Intent(this, LoginActivity.class);
				dataIntent.putExtra("studystage", grade);
				this.setResult(RESULT_OK, dataIntent);
				finish();
			}
			break;
		}
	}

	public void onPause() {
		super.onPause();
		b_2.b(pageName);
		b_2.a(this);
	}

	public void onResume() {
		super.onResume();
		b_2.a(pageName);
		b_2.b(this);
	}

}
