/*
 * An ImageView drawn through an explicit matrix. A base matrix taken from a RotatedBitmap holds
 * its rotation, and each zoom scales a fresh copy of that base about the given point, so scales
 * never accumulate.
 */
package com.sybenia.cn.view2;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的ImageView：显示RotatedBitmap，按中心点缩放
 */
public class ImageViewTouchBase extends ImageView {
	final Handler handler = new Handler();
	private final Matrix baseMatrix = new Matrix();

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	void zoomTo(float scale, float centerX, float centerY) {
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postScale(scale, scale, centerX, centerY);
		setImageMatrix(matrix);
	}

	void setImageRotateBitmapResetBase(RotatedBitmap rotatedBitmap, boolean resetBase) {
		setImageBitmap(rotatedBitmap.getBitmap());
		// With resetBase false only the bitmap changes; the previous base and the displayed matrix
		// stay.
		if (resetBase) {
			baseMatrix.set(rotatedBitmap.getRotateMatrix());
			setImageMatrix(baseMatrix);
		}
	}
}
