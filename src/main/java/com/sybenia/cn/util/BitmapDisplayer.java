/*
 * Runs on the UI thread and puts a finished load into its target view, unless that view has since
 * been given a different URL.
 */
package com.sybenia.cn.util;

import android.graphics.Bitmap;

import com.itxiaoniao.cn.sybenia.R;

//Used to display bitmap in the UI thread
class BitmapDisplayer implements Runnable {
	final ImageLoader loader;
	Bitmap bitmap;
	LoadRequest request;

	public BitmapDisplayer(ImageLoader loader, Bitmap b, LoadRequest request) {
		this.loader = loader;
		bitmap = b;
		this.request = request;
	}

	@Override
	public void run() {
		if (loader.isViewReused(request))
			return;
		// A null bitmap marks a failed load and gets the error drawable.
		if (bitmap != null) {
			request.imageView.setImageBitmap(bitmap);
		} else {
			// 加载不成功时显示错误图片
			request.imageView.setImageResource(R.drawable.errorlogo);
		}
	}
}
