package com.garreria.pizuoye.listview.pulltorefresh;

/**
 * Called when a pull has been let go past the header; the list keeps refreshing until
 * onRefreshComplete().
 */
public interface OnRefreshListener {
	void onRefresh(PullToRefreshBase refreshView);
}
