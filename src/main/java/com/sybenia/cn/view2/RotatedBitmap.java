package com.sybenia.cn.view2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/*
 * This class wraps the Bitmap class together with a rotation
 * in degrees.
 *
 */
public class RotatedBitmap {

	// The bitmap
	private Bitmap bitmap;

	// The rotation in degrees
	private int rotation;

	public RotatedBitmap(Bitmap bmp) {
		bitmap = bmp;
		rotation = 0;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setBitmap(Bitmap bmp) {
		this.bitmap = bmp;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Rotates about the bitmap centre, then moves that centre to the centre of the display size,
	 * so the result starts at the origin. Example: 200x100 at 90 degrees moves centre (100,50) to
	 * (50,100).
	 */
	public Matrix getRotateMatrix() {
		// By default this is an identity matrix
		Matrix matrix = new Matrix();

		if (rotation != 0) {
			// We want to do the rotation at origin, but since the bounding
			// rectangle will be changed after rotation, so the delta values
			// are based on old & new width/height respectively.
			int cx = bitmap.getWidth() / 2;
			int cy = bitmap.getHeight() / 2;
			matrix.preTranslate(-cx, -cy);
			matrix.postRotate(rotation);
			matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
		}

		return matrix;
	}

	public boolean isSwapped() {
		// Odd multiples of 90 swap width and height. Examples: 270 and -90 swap; 180 does not; 45
		// gives 0 and does not.
		return (rotation / 90) % 2 != 0;
	}

	public int getDisplayHeight() {
		return isSwapped() ? bitmap.getWidth() : bitmap.getHeight();
	}

	public int getDisplayWidth() {
		return isSwapped() ? bitmap.getHeight() : bitmap.getWidth();
	}
}
