/*
 * The concrete pull-to-refresh list for layouts. It adds nothing to PullToRefreshBase beyond the
 * constructor that XML inflation calls.
 */
package com.garreria.pizuoye.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新列表，在布局中使用
 */
public class PullToRefreshListView extends PullToRefreshBase {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
