package com.sybenia.cn.activity;

import com.sybenia.cn.util.QrCodeGenerator;

class QRCodeGenerateTask implements Runnable {

	final MakeQRActivity activity;
	private final String qrContent;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该线程类的调用者，即宿主
	 * @param qrContent
	 *            二维码图片文件路径
	 */
	QRCodeGenerateTask(MakeQRActivity activity, String qrContent) {
		this.activity = activity;
		this.qrContent = qrContent;
	}

	@Override
	public void run() {
		if (QrCodeGenerator.encodeQrCode(activity.userNo, 400, 400, activity.qrBitmap,
				qrContent)) {
			activity.runOnUiThread(new QRCodeDisplayTask(this, qrContent));
		}

	}

}
