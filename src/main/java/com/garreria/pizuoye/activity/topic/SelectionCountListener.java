/*
 * Shows on the complete button the photos already selected plus those newly picked in the grid,
 * out of nine; for example, 3 saved and 2 picked shows 完成(5/9).
 */
package com.garreria.pizuoye.activity.topic;

import com.garreria.pizuoye.activity.adapter.SelectionListener;
import com.garreria.pizuoye.app.KeKeApplication;

final class SelectionCountListener implements SelectionListener {
	SelectionCountListener(final ImageGridActivity activity) {
		super();
		this.activity = activity;
	}
	final ImageGridActivity activity;
	@Override
	public final void onCountChanged(int count) {
		int total=KeKeApplication.selectedPaths.size()+count;
		activity.completeButton.setText("完成("+total+"/9)");
	}
}
