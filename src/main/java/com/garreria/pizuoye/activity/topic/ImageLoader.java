/*
 * Loads image thumbnails into ImageViews, backed by a memory cache of soft references.
 * displayImage uses the thumbnail path when one is given and the original path otherwise. A cached
 * bitmap is shown at once; if there is none, the view is cleared and a ThumbnailTask thread
 * decodes the file, stores the bitmap through putCache and posts the callback through mainHandler.
 * decodeSampledBitmap shrinks a large image by a power of two so that neither side exceeds 256
 * pixels.
 */
package com.garreria.pizuoye.activity.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class ImageLoader
{	
	public final String tag=getClass().getSimpleName();
	
	public static Bitmap decodeSampledBitmap(String path) throws IOException
	{
		 BufferedInputStream bis=new BufferedInputStream(
	             new FileInputStream(new File(path)));
		 BitmapFactory.Options opt=new BitmapFactory.Options();
		 opt.inJustDecodeBounds=true;//不加载到内存，仅仅是读取边界
		 BitmapFactory.decodeStream(bis, null, opt);
		 bis.close();
		 
		 int halvings=0;
		 final int maxSide=256;
		 // Counts halvings until both sides fit. For example, 1000x600 becomes 500x300 and then
		 // 250x150, so halvings is 2 and inSampleSize is 4.
		 while (opt.outHeight >> halvings > maxSide || opt.outWidth >> halvings > maxSide) {
	            halvings++;
	        }
		 
		 // The file is opened again because the bounds pass already read the first stream.
		 bis=new BufferedInputStream(
	             new FileInputStream(new File(path)));
		 opt.inSampleSize=(int)Math.pow(2.0, halvings);
		 opt.inJustDecodeBounds=false;
		 Bitmap bmp=BitmapFactory.decodeStream(bis, null, opt);
		 bis.close();
		 return bmp;
	}

	private HashMap memoryCache=new HashMap();
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that built the
	 * loader; delivered callbacks run there.
	 */
	public Handler mainHandler=new Handler();
	
	public final void displayImage( ImageView view,String thumb, String origin,
            ImageLoadCallback callback)
	{
		if (!TextUtils.isEmpty(thumb) || !TextUtils.isEmpty(origin)) 
		{
			boolean useThumb = true;
			String name = null;
			if(!TextUtils.isEmpty(thumb)) {
					name = thumb;
			}
			
			if(name==null)
			{
				if(!TextUtils.isEmpty(origin)) {
					name = origin;
					useThumb = false;
				} else
					return;
			}
			
			if(memoryCache.containsKey(name))
			{
				SoftReference ref=(SoftReference)memoryCache.get(name);
				Bitmap bmp=(Bitmap)ref.get();
				if(bmp!=null)
				{
					if(callback!=null)
					{
						callback.onImageLoaded(view, bmp, origin);
					}
					view.setImageBitmap(bmp);
					Log.d(tag, "hit cache");
					return;//reuse image in memory
				}
			}
			view.setImageBitmap(null);
			ThumbnailTask task=new ThumbnailTask(this, 
					useThumb, thumb, origin, name, callback, view);
			task.start();
		}else{
			Log.e(tag, "no paths pass in");
		}
	}
	
	public final void putCache(String path, Bitmap b)
	{
		if(!TextUtils.isEmpty(path) && b!=null)
		{
		    memoryCache.put(path, new SoftReference(b));
		}
	}
}
