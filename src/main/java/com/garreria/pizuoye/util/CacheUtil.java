package com.garreria.pizuoye.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public final class CacheUtil {

	/**
	 * The file name in dir; dir is made if missing, the file is not.
	 */
	public static File getFile(String dir, String name) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, name);
	}

	/**
	 * Empties the image loader's caches and the app's cache folder.
	 */
	public static void clearCache(Context context) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		ImageUtils.deleteDirectoryContents(context.getCacheDir().getPath());
	}
}
