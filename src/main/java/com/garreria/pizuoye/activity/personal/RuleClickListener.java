/*
 * On click, opens RuleActivity from AboutGarreriaActivity through the activity's animated start
 * rather than plain startActivity.
 */
package com.garreria.pizuoye.activity.personal;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到规则页面
 */
final class RuleClickListener implements View.OnClickListener {
	
	final AboutGarreriaActivity activity;
	
	RuleClickListener(AboutGarreriaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, RuleActivity.class);
		this.activity.startAnimActivity(intent);
	}
	
}
