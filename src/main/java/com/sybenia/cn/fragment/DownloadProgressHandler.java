/*
 * Accumulates download progress: each message's arg1 is added to the fragment's downloadedCount,
 * which is shown as text and as the progress bar value. For example, two messages with arg1 512
 * give 1024.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadProgressHandler extends Handler {
	final TabMemberFragment fragment;

	DownloadProgressHandler(TabMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.downloadedCount += msg.arg1;
		fragment.nowPlanText.setText(fragment.downloadedCount + "");
		fragment.progressBar.setProgress(fragment.downloadedCount);
		super.handleMessage(msg);
	}
}
