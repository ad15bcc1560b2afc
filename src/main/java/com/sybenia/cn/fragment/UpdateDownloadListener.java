/*
 * Accepts an update from the update dialog. It closes the dialog, shows a start-download toast,
 * and asks the member fragment to show its download dialog with the URL, version and size from the
 * version-check map.
 */
package com.sybenia.cn.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class UpdateDownloadListener implements View.OnClickListener {

	final UpdateMessageHandler handler;
	private final Dialog dialog;
	private final String url;
	private final String version;
	private final String size;

	UpdateDownloadListener(UpdateMessageHandler handler,
			Dialog dialog, String url,
			String version, String size) {
		this.handler = handler;
		this.dialog = dialog;
		this.url = url;
		this.version = version;
		this.size = size;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Toast.makeText(handler.fragment.getActivity(), "开始下载", Toast.LENGTH_LONG).show();

		handler.fragment.showDownloadDialog(url, version, size);
	}
}
