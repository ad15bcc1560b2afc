package com.sybenia.cn.view2;

/**
 * Runnable that sets the rotated bitmap on the view when run.
 *
 */
class ResetBitmapRunnable implements Runnable
{
	final ImageViewTouchBase view;

	private final RotatedBitmap bitmap;
	
	private final boolean resetBase; // whether or not to reset the coordinate system

	/**
	 * Holds the bitmap and flag so the call can be deferred to whichever thread runs this
	 * Runnable.
	 */
	ResetBitmapRunnable(ImageViewTouchBase imageViewTouchRotate, RotatedBitmap rotateBitmap, boolean aResetBase)
	{
		view = imageViewTouchRotate;
		bitmap = rotateBitmap;
		resetBase = aResetBase;
	}

	public void run()
	{
		view.setImageRotateBitmapResetBase(bitmap, resetBase);
	}
}
