/*
 * When the popup closes, this calls setWindowAlpha with 1.0f, the fully opaque alpha value, on the
 * main-category screen.
 */
package com.sybenia.cn.activity;

import android.widget.PopupWindow;

class ProductsByMainClassifyDismissListener implements PopupWindow.OnDismissListener {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyDismissListener(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
	}
}
