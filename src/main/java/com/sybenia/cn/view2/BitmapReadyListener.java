/*
 * Callback interface that hands a ready Bitmap to its receiver.
 */
package com.sybenia.cn.view2;

import android.graphics.Bitmap;

public interface BitmapReadyListener {
	void onBitmapReady(Bitmap bitmap);

}
