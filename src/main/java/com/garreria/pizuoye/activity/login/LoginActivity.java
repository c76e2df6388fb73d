/*
 * Runs phone-number login and sign-up with an SMS code. Sending a code posts sendCodeUser and
 * starts the countdown; SendCodeHandler then keeps the server's code in verifyCode and sets step
 * to 1 for a known number or 2 for a new one. The "完成" icon acts on step: 1 posts loginUser for
 * LoginResultHandler, 2 with a matching code switches to the registration form and sets 0, and 0
 * checks grade, area and agreement before posting addUser for AddUserHandler. Grade and area come
 * back through onActivityResult.
 */
package com.garreria.pizuoye.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.AreaSelectActivity;
import com.garreria.pizuoye.activity.personal.RuleActivity;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.app.RequestBuilder;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.util.PhoneValidator;
import com.garreria.pizuoye.util.Requester;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout loginLayout;
	private LinearLayout registerLayout;

	private TextView headBarCancel;
	private EditText phoneInput;
	private EditText verifyCodeInput;
	Button sendCodeButton;// 发送验证码

	/**
	 * Filled from the sendCodeUser reply and compared with the typed code only in the step 2
	 * branch of onIconClick.
	 */
	String verifyCode;// 验证码
	int countdown = 60; // 倒计时
	private String studyStage;// 年级
	private TextView gradeText;
	private TextView areaText;
	private TextView agreementText;
	private CheckBox agreeCheckBox;

	/**
	 * Names chosen in the area picker. AddUserHandler stores these names after a successful
	 * addUser, while the request itself carries their ids.
	 */
	String province;// 省
	String city;// 市

	private String deviceId;

	/**
	 * -1 until a code reply arrives, 1 for login, 2 for a new number awaiting the code check, and
	 * 0 while the registration form shows; going back from the form restores 2.
	 */
	int step = -1;// 判断验证码输入是那一步的标志
	/**
	 * 1 while the registration form is shown; onBackPressed uses it to choose between leaving the
	 * screen and returning to the code form.
	 */
	private int registerMode = 0;

	/**
	 * Set by LoginResultHandler and read later by downloadAvatar and AvatarDownloadHandler to
	 * build the request URL and the local file name.
	 */
	String avatarUrl;// 用户头像地址

	public final void initData() {
		setContentView(R.layout.activity_login);
		setTitle(R.string.text_login_string);
		setIconText("完成");
		hideBackButton();
		loginLayout = (LinearLayout) findViewById(R.id.layout_login);
		registerLayout = (LinearLayout) findViewById(R.id.layout_register);
		headBarCancel = (TextView) findViewById(R.id.main_head_bar_quxiao);
		headBarCancel.setVisibility(View.VISIBLE);
		phoneInput = (EditText) findViewById(R.id.et_login_phone);
		verifyCodeInput = (EditText) findViewById(R.id.et_login_verify_code);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		gradeText = (TextView) findViewById(R.id.setting_grade);
		areaText = (TextView) findViewById(R.id.setting_area);
		agreementText = ((TextView) findViewById(R.id.tv_agreement));
		agreeCheckBox = ((CheckBox) findViewById(R.id.checkBox1));

		// Only the login form shows at first; the registration form appears after a new number's
		// code is confirmed.
		registerLayout.setVisibility(View.GONE);

		deviceId = app.getDeviceIdentifier();
	}

	public final void initView() {
		headBarCancel.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		gradeText.setOnClickListener(this);
		areaText.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	public final void onIconClick() {
		super.onIconClick();
		// The code field is checked before step. The registration form still needs the earlier,
		// now hidden, code field to stay filled.
		if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
			showToast("请输入验证码！");
		} else if (step == 2 && verifyCodeInput.getText().toString().equals(verifyCode)) {
			registerMode = 1;
			step = 0;
			loginLayout.setVisibility(View.GONE);
			registerLayout.setVisibility(View.VISIBLE);
		} else if (step == 1) {
			// 登陆
			String phoneNumber = phoneInput.getText().toString();
			String enteredCode = verifyCodeInput.getText().toString();

			// 封装登陆参数
			RequestBuilder rb = new RequestBuilder();
			rb.setAction("loginUser");
			rb.addParam("phoneNumber", phoneNumber);
			rb.addParam("verifyCode", enteredCode);
			rb.addParam("deviceId", deviceId);
			// The typed code goes to the server together with the phone number and device id.
			String contents = rb.build();
			System.out.println("LoginActivity : loginUser");

			// 发送请求
			LoginResultHandler handler = new LoginResultHandler(this);
			Requester.post(contents, handler);

		} else if (step == 0) {
			// Grade and province are both required and share one toast when either is missing;
			// city is not checked on its own.
			if (!TextUtils.isEmpty(gradeText.getText().toString())) {
				if (!TextUtils.isEmpty(province)) {
					if (agreeCheckBox.isChecked()) {
						String phone = phoneInput.getText().toString();
						String grade = gradeText.getText().toString();
						// Names are turned into area ids for the request, while AddUserHandler
						// saves the names themselves.
						String provinceId = KeKeApplication.areaHelper.getAreaId(province);
						String cityId = KeKeApplication.areaHelper.getAreaId(city);
						String deviceID = app.getDeviceIdentifier();

						// 封装
						RequestBuilder rb = new RequestBuilder();
						rb.setAction("addUser");
						rb.addParam("phoneNumber", phone);
						rb.addParam("grade", grade);
						rb.addParam("deviceId", deviceID);
						rb.addParam("province", provinceId);
						rb.addParam("city", cityId);
						String contents = rb.build();

						// 发送
						AddUserHandler handler = new AddUserHandler(
								this, grade);
						Requester.post(contents, handler);
					} else {
						showToast("请先同意《课课软件使用及服务协议》");
					}

				} else {
					showToast("年级和学校地址不准为空！");
				}
			} else {
				showToast("年级和学校地址不准为空！");
			}

		} else {
			showToast("请重新输入验证码！");
			verifyCodeInput.setText("");
		}
	}

	public final void downloadAvatar() {
		// The relative avatar path from the login reply is appended to the service base URL.
		String path = RequestBuilder.baseUrl + avatarUrl;
		AvatarDownloadHandler handler = new AvatarDownloadHandler(this);
		Requester.get(path, handler);
	}

	/**
	 * CountdownHandler posts each next tick back through this field.
	 */
	final Handler countdownHandler = new CountdownHandler(this);

	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {
		// A cancelled picker returns without RESULT_OK and leaves the current grade and area
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 0 is the grade picker and 1000 the area picker, matching the calls in
			// onClick.
			case 0:
				studyStage = resultData.getStringExtra("studystage");
				gradeText.setText(studyStage);
				break;
			case 1000:
				province = resultData.getStringExtra("province");
				city = resultData.getStringExtra("city");
				areaText.setText(province + "/" + city);
				break;
			}
		}
	}

	/**
	 * From the registration form, back returns to the code form with step 2, so the same code can
	 * be confirmed again without a new SMS. From the code form, back leaves the screen.
	 */
	public void onBackPressed() {
		// 返回到第一个界面
		if (registerMode == 0) {
			finish();
		} else {
			registerMode = 0;
			step = 2;
			loginLayout.setVisibility(View.VISIBLE);
			registerLayout.setVisibility(View.GONE);
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_head_bar_quxiao:// 取消
			// The header cancel acts like the back key.
			onBackPressed();
			break;
		case R.id.send_code:// 发送验证码
			String phoneNumber = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phoneNumber)) {
				showToast("手机号码不能为空！");
			} else {
				if (PhoneValidator.isValid(phoneNumber)) {
					// 封装发送验证码参数
					RequestBuilder rb = new RequestBuilder();
					rb.setAction("sendCodeUser");
					rb.addParam("phoneNumber", phoneNumber);
					String contents = rb.build();
					System.out.println("LoginActivity sendCode()== " + contents);

					// 发送请求 获得验证码
					SendCodeHandler handler = new SendCodeHandler(this);
					Requester.post(contents, handler);

					// 开始倒计时
					countdownHandler.sendEmptyMessage(100);
				} else {
					showToast("手机号码格式错误！");
				}
			}
			break;
		case R.id.setting_grade:
			Intent gradeIntent = new Intent(this, GradeActivityDialog.class);
			// "2" makes the dialog titled for choosing rather than changing a grade.
			gradeIntent.putExtra("ok", "2");
			startActivityForResult(gradeIntent, 0);
			break;
		case R.id.setting_area:
			Intent areaIntent = new Intent(this, AreaSelectActivity.class);
			// The current choice is passed so the picker can start there; both values are null
			// before the first pick.
			areaIntent.putExtra("SELECTED_LEFT", province);
			areaIntent.putExtra("SELECTED_RIGHT", city);
			startAnimActivityForResult(areaIntent, 1000);
			break;
		case R.id.tv_agreement:
			startAnimActivity(new Intent(this, RuleActivity.class));
			break;
		}
	}

	public void onPause() {
		super.onPause();
		b_2.b("LoginActivity");
		b_2.a(this);
	}

	public void onResume() {
		super.onResume();
		b_2.a("LoginActivity");
		b_2.b(this);
	}

}
