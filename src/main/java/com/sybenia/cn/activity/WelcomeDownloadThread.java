package com.sybenia.cn.activity;

import com.sybenia.cn.fragment.DownloadThread;

/** The update download of the splash screen: progress to progressHandler, the end to updateHandler. */
class WelcomeDownloadThread extends DownloadThread {

	WelcomeDownloadThread(WelcomeActivity activity, String url, String version) {
		super(url, activity.progressHandler, activity.updateHandler);
	}
}
