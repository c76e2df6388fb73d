/*
 * Closes the photo viewer on click without copying its edits back to the shared selection.
 */
package com.garreria.pizuoye.activity.topic;

import android.view.View;

final class PhotoBackClickListener implements View.OnClickListener
{
	PhotoBackClickListener(final PhotoActivity activity)
	{
		super();
		this.activity=activity;
	}
	final PhotoActivity activity;
	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
