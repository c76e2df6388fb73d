package com.garreria.pizuoye.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

	/**
	 * Writes the bitmap as dir + name; the folder is made if missing.
	 */
	public static boolean saveBitmapAsPng(String dir, String name, Bitmap bitmap) {
		return saveBitmap(dir, name, bitmap, Bitmap.CompressFormat.PNG);
	}

	public static void saveBitmapAsJpeg(String dir, String name, Bitmap bitmap) {
		saveBitmap(dir, name, bitmap, Bitmap.CompressFormat.JPEG);
	}

	private static boolean saveBitmap(String dir, String name, Bitmap bitmap, Bitmap.CompressFormat format) {
		try {
			FileOutputStream out = new FileOutputStream(CacheUtil.getFile(dir, name));
			boolean saved = bitmap.compress(format, 100, out);
			out.close();
			return saved;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Decodes the file at the smallest power-of-two sample size at which fileSize / (sample *
	 * sample) is at most 512 KB.
	 */
	public static Bitmap loadScaledBitmap(String path, long fileSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		while (fileSize / (options.inSampleSize * options.inSampleSize) > 512 * 1024) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Deletes the files in dir and keeps dir; a missing dir is left as it is.
	 */
	public static void deleteDirectoryContents(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			file.delete();
		}
	}
}
