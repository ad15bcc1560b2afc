package com.sybenia.cn.activity;

import android.graphics.BitmapFactory;

class QRCodeDisplayTask implements Runnable {

	private final QRCodeGenerateTask task;
	private final String qrContent;
	/**
	 * 构造器
	 * 
	 * @param task
	 *            该线程类的调用者，即上一级父线程
	 * @param qrContent
	 *            二维码图片文件路径
	 */
	QRCodeDisplayTask(QRCodeGenerateTask task, String qrContent) {
		this.task = task;
		this.qrContent = qrContent;
	}

	@Override
	public void run() {
		task.activity.qrView.setImageBitmap(BitmapFactory
				.decodeFile(qrContent));
	}

}
