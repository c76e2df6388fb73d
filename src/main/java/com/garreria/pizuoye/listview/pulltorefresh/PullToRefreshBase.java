package com.garreria.pizuoye.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header that a pull down from the top of the list opens. Let go past the
 * header's height, it stays open with the refreshing text and calls the listener until
 * onRefreshComplete().
 */
public abstract class PullToRefreshBase extends ListView {
	private LinearLayout header;
	private TextView stateText;
	private TextView lastUpdatedText;
	private String pullLabel = "下拉刷新";
	private String releaseLabel = "释放开始刷新";
	private String refreshingLabel = "正在刷新";
	private int headerHeight; // 松开即刷新的下拉距离
	private Mode mode;
	private OnRefreshListener listener;
	private float startY = -1; // -1 when no pull is under way
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		stateText = new TextView(context);
		lastUpdatedText = new TextView(context);
		header.addView(stateText);
		header.addView(lastUpdatedText);
		// A list measures a row of height 0 as wrap_content; a LinearLayout keeps it closed.
		LinearLayout frame = new LinearLayout(context);
		frame.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(frame, null, false);
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * The header's texts are set here too: the list is its own loading layout.
	 */
	public final PullToRefreshBase getLoadingLayoutProxy() {
		return this;
	}

	public final void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedText.setText(label);
	}

	public final void setPullLabel(String label) {
		pullLabel = label;
		showHeader(header.getLayoutParams().height);
	}

	public final void setReleaseLabel(String label) {
		releaseLabel = label;
		showHeader(header.getLayoutParams().height);
	}

	public final void setRefreshingLabel(String label) {
		refreshingLabel = label;
		showHeader(header.getLayoutParams().height);
	}

	/**
	 * Whether a refresh is under way, begun by a pull at the start of the list (the only way one
	 * begins).
	 */
	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		showHeader(0);
	}

	private void showHeader(int height) {
		header.getLayoutParams().height = height;
		header.requestLayout();
		stateText.setText(refreshing ? refreshingLabel : height > headerHeight ? releaseLabel : pullLabel);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 只有在列表顶部才能开始下拉
				startY = (mode == Mode.PULL_FROM_START && !refreshing && getFirstVisiblePosition() == 0) ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY >= 0 && (ev.getY() > startY || header.getLayoutParams().height > 0)) {
					showHeader((int) Math.max(0, ev.getY() - startY) / 2);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (startY >= 0 && header.getLayoutParams().height > 0) {
					startY = -1;
					if (header.getLayoutParams().height > headerHeight) {
						refreshing = true;
						showHeader(headerHeight);
						listener.onRefresh(this);
					} else {
						showHeader(0);
					}
					// The pull is not a tap on a row.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
}
