/*
 * Run on the UI thread by QRCodeGenerateTask, it decodes the QR image file written at filePath and
 * sets it on the activity's qrView.
 */
package com.sybenia.cn.activity;

import android.graphics.BitmapFactory;

class QRCodeDisplayTask implements Runnable {

	private final QRCodeGenerateTask task;
	private final String filePath;
	/**
	 * 构造器
	 * 
	 * @param task
	 *            该线程类的调用者，即上一级父线程
	 * @param filePath
	 *            二维码图片文件路径
	 */
	QRCodeDisplayTask(QRCodeGenerateTask task, String filePath) {
		this.task = task;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		task.activity.qrView.setImageBitmap(BitmapFactory
				.decodeFile(filePath));
	}

}
