/*
 * Posted to the loader's main handler so that the callback receives the task's decoded bitmap on
 * that handler's thread instead of the decoding thread; origin is passed along as the callback's
 * extra data.
 */
package com.garreria.pizuoye.activity.topic;

import android.widget.ImageView;

final class ThumbnailDelivery implements Runnable 
{
    final ThumbnailTask task;
    private final ImageLoadCallback callback;
    private final ImageView view;
    private final String origin;
    

    ThumbnailDelivery(ThumbnailTask task,ImageLoadCallback callback,
                           ImageView view,String origin)
    {
        this.task=task;
        this.callback=callback;
        this.view=view;
        this.origin=origin;

    }

    @Override public final void run(){

        callback.onImageLoaded(view,task.result,origin);

    }
}
