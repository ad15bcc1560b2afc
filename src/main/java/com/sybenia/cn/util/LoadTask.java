/*
 * Worker task that loads one request off the UI thread and hands the result to the UI thread.
 */
package com.sybenia.cn.util;

import android.app.Activity;
import android.graphics.Bitmap;

//Task for the queue
class LoadTask implements Runnable {
	final ImageLoader loader;
	LoadRequest request;

	LoadTask(ImageLoader theLoader, LoadRequest p) {
		this.loader = theLoader;
		this.request = p;
	}

	@Override
	public void run() {
		// The first check skips the download entirely; the second check, after caching, skips only
		// the display.
		if (loader.isViewReused(request))
			return;
		Bitmap bitmap = loader.loadBitmap(request.url);
		loader.memoryCache.put(request.url, bitmap);
		if (loader.isViewReused(request))
			return;
		BitmapDisplayer bd = new BitmapDisplayer(loader, bitmap, request);
		// The view's context must be an Activity, or this cast throws.
		Activity activity = (Activity) request.imageView.getContext();
		activity.runOnUiThread(bd);
	}
}
