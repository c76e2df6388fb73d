/*
 * On click, copies the viewer's edited bitmaps, paths and count into the shared application state,
 * deletes the upload files whose names the viewer removed, and then closes the viewer.
 */
package com.garreria.pizuoye.activity.topic;

import android.view.View;

import com.garreria.pizuoye.app.KeKeApplication;

import java.io.File;

final class PhotoCleanupClickListener implements View.OnClickListener
{
	PhotoCleanupClickListener(final PhotoActivity activity)
	{
		super();
		this.activity=activity;
	}
	final PhotoActivity activity;
	@Override
	public final void onClick(View view)
	{
		// The copy happens inside the loop, so when no names were removed the shared state is left
		// as it was.
		for (int i = 0; i < activity.removedNames.size(); i++)
		{
			KeKeApplication.selectedBitmaps = activity.bitmaps;
			KeKeApplication.selectedPaths = activity.selectedPaths;
			KeKeApplication.photoCount = activity.photoCount;
			
			File file = new File("/sdcard/garreria/picture/upload/", activity.removedNames.get(i));
			if (file.exists())
			{
				file.delete();
			}
		}
		activity.finish();
	}
}
