/*
 * Stores the tapped Banner's id in the activity's subjectId, then opens a screen-height
 * photo-choice dialog whose choice goes back to the activity.
 */
package com.garreria.pizuoye.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.garreria.pizuoye.dialog.PhotoChooseDialog;
import com.garreria.pizuoye.model.Banner;

final class FuzzyItemClickListener implements AdapterView.OnItemClickListener {
	
	final FuzzyPictureActivity activity;
	
	FuzzyItemClickListener(FuzzyPictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list adapter must return Banner items; any other item type makes this cast throw.
		this.activity.subjectId = (((Banner) parent.getAdapter()
				.getItem(position)).getId());
		PhotoChooseDialog dialog = new PhotoChooseDialog(
				this.activity, FuzzyPictureActivity.getScreenHeight());
		dialog.setChoiceListener(this.activity);
		dialog.show();
	}
	
}
