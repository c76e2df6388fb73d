/*
 * Click handler that ignores every tap; BaseFragmentActivity uses it for the head bar icon.
 */
package com.garreria.pizuoye.base;

import android.view.View;

/**
 * 空方法
 * 
 */
final class EmptyClickListener implements View.OnClickListener  {
	final BaseFragmentActivity activity;
	
	EmptyClickListener (BaseFragmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	final public void onClick(View view) {
	}
}
