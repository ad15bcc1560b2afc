/*
 * Gives each tab a new blank view with zero minimum width and height, whatever the tag. The tab
 * host therefore adds no page content of its own and takes no space for it.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/** Empty tab content: the ViewPager shows the pages (OrderFragmentActivity, TabMemberManageActivity). */
class PagerTabContentFactory implements TabHost.TabContentFactory {

	private final Context context;

	PagerTabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
