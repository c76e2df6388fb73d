package com.garreria.pizuoye.activity.topic;

import android.widget.ImageView;

/**
 * Runs on the loader's handler thread and passes the decoded bitmap to the callback.
 */
final class ThumbnailDelivery implements Runnable 
{
    final ThumbnailTask task;
    private final ImageLoadCallback callback;
    private final ImageView view;
    private final String cacheKey;
    

    ThumbnailDelivery(ThumbnailTask task,ImageLoadCallback callback,
                           ImageView view,String cacheKey)
    {
        this.task=task;
        this.callback=callback;
        this.view=view;
        this.cacheKey=cacheKey;

    }

    @Override public final void run(){

        // cacheKey holds the origin path, not the key the bitmap was cached under.
        callback.onImageLoaded(view,task.result,cacheKey);

    }
}
