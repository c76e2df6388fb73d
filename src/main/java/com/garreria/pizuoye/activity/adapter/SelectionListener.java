package com.garreria.pizuoye.activity.adapter;

/**
 * Told how many pictures are chosen in an ImageGridAdapter each time the choice changes.
 */
public interface SelectionListener {
	void onCountChanged(int count);
}
