package com.garreria.pizuoye.view.crop;

/**
 * The flash modes CameraView offers: off, or the torch kept on.
 */
public enum CameraFlashMode {
	OFF, TORCH
}
