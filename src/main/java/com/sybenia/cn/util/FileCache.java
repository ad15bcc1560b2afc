/*
 * Maps image URLs to cache files, kept on external storage when it is mounted and in the app cache
 * directory otherwise.
 */
package com.sybenia.cn.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
	private File cacheDir;

	public FileCache(Context context) {
		// 找一个用来缓存图片的路径
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(),
					"ixiaoniao");
		else
			cacheDir = context.getCacheDir();
		// Creates the directory once, at construction.
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File getFile(String url) {
		// 将一个URL的hashcode作为缓存的文件的名字
		String filename = String.valueOf(url.hashCode());
		return new File(cacheDir, filename);

	}
}
