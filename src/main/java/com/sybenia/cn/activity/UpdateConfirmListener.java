/*
 * Handles the confirm button of the update prompt. It closes the prompt, shows a long toast saying
 * the download is starting, then asks the welcome screen to show its download dialog with the url,
 * version and size from the version check. The listener must dismiss the prompt itself because the
 * prompt cannot be cancelled.
 */
package com.sybenia.cn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class UpdateConfirmListener implements View.OnClickListener {

	final WelcomeUpdateHandler handler;
	private final Dialog dialog;
	private final String url;
	private final String version;
	private final String size;

	UpdateConfirmListener(WelcomeUpdateHandler handler, Dialog dialog,
			String url, String version, String size) {
		this.handler = handler;
		this.dialog = dialog;
		this.url = url;
		this.version = version;
		this.size = size;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Toast.makeText(handler.activity, "开始下载", Toast.LENGTH_LONG).show();
		handler.activity.showDownloadDialog(url, version, size);
	}
}
