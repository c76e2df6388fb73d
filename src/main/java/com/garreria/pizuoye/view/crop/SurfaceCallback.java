/*
 * Ties the hardware camera's life to the preview surface in CameraView: opened, set up, shown and
 * started on creation, then stopped and released on destruction.
 */
package com.garreria.pizuoye.view.crop;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Opens the camera when the preview surface is created and releases it when the surface goes.
 */
@SuppressWarnings("deprecation")
final class SurfaceCallback implements SurfaceHolder.Callback {
	private final CameraView view;

	SurfaceCallback(CameraView view) {
		this.view = view;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			view.camera = Camera.open();
			// The camera is set up before the preview display and startPreview.
			CameraView.setupCamera(view);
			view.camera.setPreviewDisplay(holder);
			view.camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is null when opening it failed.
		if (view.camera != null) {
			view.camera.stopPreview();
			view.camera.release();
			view.camera = null;
		}
	}
}
