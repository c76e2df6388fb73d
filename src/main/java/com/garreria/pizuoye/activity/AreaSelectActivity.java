/*
 * Lets the user pick a province and city with a ValuePicker and hands them back to the caller.
 * initView preselects the values passed in the SELECTED_LEFT and SELECTED_RIGHT extras. onClick
 * reads the picker back and, once a province is chosen, ends with RESULT_OK carrying "city" and
 * "province" extras.
 */
package com.garreria.pizuoye.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.view.ValuePicker;

/** 
 * 选择所在地
 */
public class AreaSelectActivity extends BaseActivity implements OnClickListener
{
	
	private ValuePicker  picker;   //所在地选择控件
	
	@Override
	public final void initData()
	{
		setContentView(R.layout.activity_area_list);
		setTitleText("选择所在地");
		picker    = (ValuePicker) findViewById(R.id.vpTest);
		
		
	}

	@Override
	public final void initView()
	{		
		// Uses picker, so initData must have run first to assign it.
		picker.clickListener = this;
		Intent intent   = getIntent();
		// Either extra is null when the caller did not pass it. The value still goes to the picker
		// before initSelection applies both.
		String selectedProvince = intent.getStringExtra("SELECTED_LEFT");
		String selectedCity = intent.getStringExtra("SELECTED_RIGHT");
		picker.setSelectedProvince(selectedProvince);
		picker.setSelectedCity(selectedCity);
		picker.initSelection();//初始化选中
	}

	@Override
	public void onClick(View v)
	{
		String city  = picker.getCity();
		String province = picker.getProvince();
		// Only the province is required, so an empty or null city is still returned as is.
		if(TextUtils.isEmpty(province)){
			showToast("请选择所在省");
		}else{
			Intent intent = new Intent();
			intent.putExtra("city", city);
			intent.putExtra("province", province);
			setResult(RESULT_OK, intent);
			finish();
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		b_2.b("AreaChooseActivity");
		b_2.a(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		b_2.a("AreaChooseActivity");
		b_2.b(this);
	}
}
