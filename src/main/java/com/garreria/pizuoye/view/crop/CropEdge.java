package com.garreria.pizuoye.view.crop;

/**
 * The four edges of the crop frame, in the coordinates of the crop view.
 */
public enum CropEdge {
	LEFT, TOP, RIGHT, BOTTOM;

	private float coordinate;

	public final float getCoordinate() {
		return coordinate;
	}

	final void setCoordinate(float coordinate) {
		this.coordinate = coordinate;
	}

	public static float getWidth() {
		return RIGHT.coordinate - LEFT.coordinate;
	}

	public static float getHeight() {
		return BOTTOM.coordinate - TOP.coordinate;
	}
}
