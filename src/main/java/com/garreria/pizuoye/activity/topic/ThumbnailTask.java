/*
 * Background thread that decodes one image for ImageLoader. With useThumb it tries the thumbnail
 * file first and falls back to a sampled decode of the original; without it, the original is
 * decoded directly. If decoding fails or returns null, LocalPicActivity.defaultBitmap is used
 * instead. The result is cached under fullPath and, when a callback was given, delivered through
 * the loader's main handler.
 */
package com.garreria.pizuoye.activity.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

final class ThumbnailTask extends Thread 
{

    private final boolean useThumb;
    private final ImageView target;
    private final String origin;
    private final ImageLoadCallback callback;
    private final String thumb;
    private final String fullPath;
    /**
     * Set on this thread before the delivery is posted, and read afterwards by ThumbnailDelivery.
     */
    Bitmap result;
    final ImageLoader loader;
    
    ThumbnailTask(ImageLoader imageLoader, boolean useThumb,
    		String thumb, String origin, String fullPath, ImageLoadCallback callback,
                          ImageView view) {
    	this.loader = imageLoader;
        this.useThumb = useThumb;
        this.thumb = thumb;
        this.origin = origin;
        this.fullPath = fullPath;
        this.callback = callback;
        this.target = view;
    }

    @Override public final void run() {

        // Exceptions thrown while decoding, such as a missing file, are swallowed, which leaves
        // result null so the default bitmap is used.
        try {            
            if(useThumb) {
                result = BitmapFactory.decodeFile(thumb);
                if(result==null){
                	result = ImageLoader.decodeSampledBitmap(origin);
                }	
            } else {
            	result = ImageLoader.decodeSampledBitmap(origin);
            }                
            
        } catch (Exception e) {
        }
        
        if(result==null)
        {
        	result=LocalPicActivity.defaultBitmap;
        }
        Log.e(loader.tag,"-------thumb------"+ result);
        //往缓存中增加一项
        loader.putCache(fullPath, result);
        /**
         * notify
         */
        if(callback!=null) {
        	loader.mainHandler.post(new ThumbnailDelivery(this, callback, target, origin));        	
        }
    }
}
