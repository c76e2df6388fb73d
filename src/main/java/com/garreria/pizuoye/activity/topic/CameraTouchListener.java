/*
 * Each time a finger lifts, the camera focuses at the touched point and the focus indicator is
 * shown there; the focus result reaches the activity's autofocus callback.
 */
package com.garreria.pizuoye.activity.topic;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

final class CameraTouchListener implements View.OnTouchListener {
	CameraTouchListener(final MyCameraActivity activity) {
		super();
		this.activity = activity;
	}

	final MyCameraActivity activity;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			Point point = new Point((int) event.getX(), (int) event.getY());
			activity.cameraView.focusAt(point, activity.autoFocusCallback);
			activity.focusView.show(point);
			break;

		default:
			break;
		}
		// Returning true consumes every event, so this view keeps receiving the rest of the
		// gesture, including the final ACTION_UP.
		return true;
	}
}
