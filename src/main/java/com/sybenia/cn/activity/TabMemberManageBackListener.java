/*
 * Finishes the owning TabMemberManageActivity whenever the bound view is clicked.
 */
package com.sybenia.cn.activity;

import android.view.View;

class TabMemberManageBackListener implements View.OnClickListener {
	final TabMemberManageActivity activity;
	
	TabMemberManageBackListener(TabMemberManageActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
