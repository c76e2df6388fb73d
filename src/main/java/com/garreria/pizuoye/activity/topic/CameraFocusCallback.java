/*
 * Shows the result of a camera autofocus pass on the owning activity's focus indicator, as success
 * or failure according to the flag the camera reports.
 */
package com.garreria.pizuoye.activity.topic;

import android.hardware.Camera;

final class CameraFocusCallback implements Camera.AutoFocusCallback {
	CameraFocusCallback(final MyCameraActivity activity) {
		super();
		this.activity = activity;
	}
	final MyCameraActivity activity;
	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			activity.focusView.showSuccess();
		} else {
			activity.focusView.showFailure();
		}
	}
}
