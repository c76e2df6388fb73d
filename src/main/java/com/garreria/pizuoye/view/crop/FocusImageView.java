package com.garreria.pizuoye.view.crop;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garreria.pizuoye.R;

/**
 * The focus mark: shown centred on the touched point while the camera focuses, then in its
 * success or failure look for a moment before it hides.
 */
public class FocusImageView extends ImageView {
	private final Runnable hideRunnable = new FocusHideRunnable(this);

	public FocusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void show(Point point) {
		removeCallbacks(hideRunnable);
		setImageResource(R.drawable.focus_focusing);
		// The parent lays the mark out from its top left corner, so the margins put its centre on
		// the point.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
		params.leftMargin = point.x - params.width / 2;
		params.topMargin = point.y - params.height / 2;
		setLayoutParams(params);
		setVisibility(View.VISIBLE);
	}

	public final void showSuccess() {
		setImageResource(R.drawable.focus_focused);
		postDelayed(hideRunnable, 1000);
	}

	public final void showFailure() {
		setImageResource(R.drawable.focus_failed);
		postDelayed(hideRunnable, 1000);
	}
}
