/*
 * Timer task that asks the input method service to show the soft keyboard for the search field,
 * with no flags.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final SearchActivity activity;

	ShowKeyboardTask(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.searchInput.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.searchInput, 0);
	}
}
