/*
 * Abstract PopupWindow base whose constructors pass straight to PopupWindow's; it adds no
 * behaviour, so subclasses supply content and handling.
 */
package com.garreria.pizuoye.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/**
 * 针对popupWindow类进行封装
 */
public abstract class BasePopupWindow extends PopupWindow {
	public BasePopupWindow() {
	}

	public BasePopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
