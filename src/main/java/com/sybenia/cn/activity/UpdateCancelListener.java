/*
 * Handles the refuse button of the update prompt, which is labeled as quitting the app: a tap
 * calls finishAll on AppManager.
 */
package com.sybenia.cn.activity;

import android.view.View;

import com.sybenia.cn.AppManager;

class UpdateCancelListener implements View.OnClickListener {

	final WelcomeUpdateHandler handler;

	UpdateCancelListener(WelcomeUpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		AppManager.getInstance().finishAll();
	}
}
