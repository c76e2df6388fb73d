package com.garreria.pizuoye.listview.pulltorefresh;

/**
 * Where a list may be pulled from to refresh it.
 */
public enum Mode {
	PULL_FROM_START
}
