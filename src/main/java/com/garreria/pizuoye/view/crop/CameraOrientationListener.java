package com.garreria.pizuoye.view.crop;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Rounds the device orientation to the nearest step of 90 degrees and hands each new step to the
 * camera as the picture rotation.
 */
public final class CameraOrientationListener extends OrientationEventListener {
	private final CameraView view;

	public CameraOrientationListener(CameraView view, Context context) {
		super(context);
		this.view = view;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (orientation == ORIENTATION_UNKNOWN) {
			return;
		}
		// For example, 50 gives 90 and 330 gives 0.
		int rotation = (orientation + 45) / 90 * 90 % 360;
		if (rotation != view.rotation) {
			view.rotation = rotation;
			CameraView.applyRotation(view);
		}
	}
}
