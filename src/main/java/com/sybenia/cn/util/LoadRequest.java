/*
 * Pairs a URL with the view it is meant for and the loader that checks whether the view was
 * reused.
 */
package com.sybenia.cn.util;

import android.widget.ImageView;

class LoadRequest {
	public String url;
	public ImageView imageView;
	final ImageLoader loader;
	public LoadRequest(ImageLoader loader,
			String u, 
			ImageView i) {
		this.loader=loader;
		url = u;
		imageView = i;
	}
}
