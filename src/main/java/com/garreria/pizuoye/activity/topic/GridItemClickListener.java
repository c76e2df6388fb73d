/*
 * Handles taps on the upload image grid. The cell just past the last selected photo opens the
 * photo-choose dialog, and any other cell opens the photo viewer at that index.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.dialog.PhotoChooseDialog;

final class GridItemClickListener implements OnItemClickListener 
{
	GridItemClickListener(SubmitActivity activity) {
		super();
		this.activity = activity;
	}
	final SubmitActivity activity;    

	@Override
	public final	void onItemClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// With N selected paths, positions 0 to N-1 are photos and position N is the extra add
		// cell; for example, with 2 photos a tap at position 2 opens the dialog.
		if (position == KeKeApplication.selectedPaths.size()) 
		{
			PhotoChooseDialog dialog = new PhotoChooseDialog(
					activity, 
					SubmitActivity.getScreenHeight());
			dialog.setChoiceListener(activity);
			dialog.show();
		} else 
		{
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
	
}
