/*
 * Zooms an ImageViewTouchBase around a fixed centre, with the scale rising linearly with elapsed
 * milliseconds.
 */
package com.sybenia.cn.view2;

/**
 * Animates the zoom of the bitmap, reposting itself until the duration has passed
 *
 */
class ZoomRunnable implements Runnable
{
	final ImageViewTouchBase view;

	private final long startTime;

	private final float startScale, scaleSpeed, centerX, centerY;

	private final float  duration;

	ZoomRunnable(ImageViewTouchBase view, float duration, long startTime, float startScale, float scaleSpeed, float centerX, float centerY)
	{
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleSpeed = scaleSpeed;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public void run()
	{
		long now = System.currentTimeMillis();		
		// Elapsed time is capped at duration, so the last step lands exactly on startScale plus
		// scaleSpeed times duration; with start 1, speed 0.002 and duration 500 the scale is 1.5
		// at 250 ms and 2.0 at the end.
		float currentMs = Math.min(this.duration, now - this.startTime);
		float target = this.startScale + (this.scaleSpeed * currentMs);
		view.zoomTo(target, this.centerX, this.centerY);

		if (currentMs < this.duration)
			view.handler.post(this);
	}
}
