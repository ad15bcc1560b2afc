/*
 * Encodes activity.userNo as a 400×400 QR image with the activity's logo into filePath. Only if
 * that succeeds does it post QRCodeDisplayTask to the UI thread to show the image.
 */
package com.sybenia.cn.activity;

import com.sybenia.cn.util.QrCodeGenerator;

class QRCodeGenerateTask implements Runnable {

	final MakeQRActivity activity;
	private final String filePath;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该线程类的调用者，即宿主
	 * @param filePath
	 *            二维码图片文件路径
	 */
	QRCodeGenerateTask(MakeQRActivity activity, String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		if (QrCodeGenerator.encodeQrCode(activity.userNo, 400, 400, activity.logo,
				filePath)) {
			activity.runOnUiThread(new QRCodeDisplayTask(this, filePath));
		}

	}

}
