package com.garreria.pizuoye;

/**
 * Attribute arrays that views read with obtainStyledAttributes, in the order they read them.
 */
public final class Styleables {
	/** guidelines, fixAspectRatio, aspectRatioX, aspectRatioY, imageResource (values/topic.xml). */
	public static final int[] CROP_IMAGE_VIEW = R.styleable.CropImageView;
}
