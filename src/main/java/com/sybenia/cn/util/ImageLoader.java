/*
 * Loads images into ImageViews through a memory cache, a file cache and finally the network.
 * displayImage records the latest URL for each view, then either shows a cached bitmap or queues a
 * LoadTask on a five-thread pool and shows the placeholder. The task calls loadBitmap, stores the
 * result in memoryCache and posts a BitmapDisplayer to the UI thread. Both steps check
 * isViewReused against the imageViews map, so a recycled view never shows a stale image.
 */
package com.sybenia.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.itxiaoniao.cn.sybenia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	MemoryCache memoryCache = new MemoryCache();
	FileCache fileCache;
	/**
	 * Weak keys let views be collected, and the synchronized wrapper serves both the UI thread and
	 * the pool threads.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;

	final int placeholderRes = R.drawable.errorlogo;

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
		// At most five loads run at once, and further requests wait in the queue.
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * The first pass reads only the bounds; scale stays 1, so the second pass decodes at full
	 * size. A missing file returns null without a trace, and that null is what triggers a
	 * download.
	 */
	private Bitmap decodeFile(File f) {
		try {

			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	Bitmap loadBitmap(String url) {
		File f = fileCache.getFile(url);
		Bitmap bitmap = decodeFile(f);
		// A cache hit skips the network entirely.
		if (bitmap != null)
			return bitmap;
		HttpURLConnection httpConnected = null;
		try {
			// 从网络下载图片并保存到缓存文件
			URL imageUrl = new URL(url);
			httpConnected = (HttpURLConnection) imageUrl
					.openConnection();
			// Connect and read each time out after 30 seconds.
			httpConnected.setConnectTimeout(30000);
			httpConnected.setReadTimeout(30000);
			httpConnected.setInstanceFollowRedirects(true);
			InputStream is = httpConnected.getInputStream();
			OutputStream os = new FileOutputStream(f);
			try {
				copyStream(is, os);
			} finally {
				os.close();
				is.close();
			}
			// The bitmap is decoded from the saved file, so a later call reads it from the cache.
			bitmap = decodeFile(f);

		} catch (Exception e) {
			e.printStackTrace();
			// A broken download leaves no partial file in the cache.
			f.delete();
		} finally {
			if (httpConnected != null)
				httpConnected.disconnect();
		}
		// Null on failure, because bitmap still holds the null from the first decode attempt.
		return bitmap;
	}

	/**
	 * Copies in 1 KB chunks until end of stream. A failed read or write is thrown on to the
	 * caller, and neither stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		try {
			byte[] bytes = new byte[1024];
			while (true) {

				int count = is.read(bytes, 0, 1024);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			throw new IOException(ex);
		}
	}

	private void queueLoad(String url, ImageView imageView) {
		LoadRequest p = new LoadRequest(this, url, imageView);
		executor.submit(new LoadTask(this, p));
	}

	public void displayImage(String url, ImageView imageView) {
		// Recorded before the cache check, so the newest URL for a view always wins against older
		// queued tasks.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else {
			queueLoad(url, imageView);
			// The placeholder is the same error image shown on failure.
			imageView.setImageResource(placeholderRes);
		}
	}

	boolean isViewReused(LoadRequest loadRequest) {
		String tag = imageViews.get(loadRequest.imageView);
		// A missing entry also counts as reused, so the load is dropped.
		if (tag == null || !tag.equals(loadRequest.url))
			return true;
		return false;
	}
}
