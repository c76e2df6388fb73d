package com.garreria.pizuoye.wheelview;

/**
 * The items a WheelView shows.
 */
public final class ArrayWheelAdapter {
	final String[] items;

	/**
	 * length is the widest item in characters; the platform picker sizes itself, so it is unused.
	 */
	public ArrayWheelAdapter(String[] items, byte length) {
		this.items = items;
	}
}
