/*
 * Keeps bitmaps in a synchronized map keyed by URL, with no size limit or eviction. Null bitmaps
 * are skipped on put, so get returns null for them.
 */
package com.sybenia.cn.util;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

//内存中的图片缓存
public class MemoryCache {
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	public Bitmap get(String url) {
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		if (bitmap != null)
			cache.put(url, bitmap);
	}
}
