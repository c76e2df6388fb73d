/*
 * Removes the photo on the current pager page. If it is the only page left, the upload folder is
 * emptied, the shared selection is reset and the viewer closes. Otherwise the entry is dropped
 * from the viewer's parallel lists at the same index, its file name is queued in removedNames for
 * later deletion, and the pager is rebuilt.
 */
package com.garreria.pizuoye.activity.topic;

import android.view.View;

import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.util.ImageUtils;

final class PhotoDeleteClickListener implements View.OnClickListener
{
	PhotoDeleteClickListener(final PhotoActivity activity)
	{
		super();
		this.activity=activity;
	}
	final PhotoActivity activity;
	@Override
	public final void onClick(View button)
	{
		if(activity.views.size() == 1) {
			ImageUtils.deleteDirectoryContents("/sdcard/garreria/picture/upload/");
			KeKeApplication.selectedBitmaps.clear();
			KeKeApplication.selectedPaths.clear();
			KeKeApplication.photoCount = 0;
			activity.finish();
		} else {
			// Takes the file name after the last slash; for example, "/a/b/17.jpg" gives "17.jpg".
			String filename = activity.paths.get(activity.currentIndex).substring(activity.paths.get(activity.currentIndex).lastIndexOf("/") + 1);
			activity.bitmaps.remove(activity.currentIndex);
			activity.selectedPaths.remove(activity.currentIndex);
			activity.paths.remove(activity.currentIndex);
			activity.removedNames.add(filename);
			activity.photoCount--;
			activity.viewPager.removeAllViews();
			activity.views.remove(activity.currentIndex);
			activity.pagerAdapter.setPages(activity.views);
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}
}
