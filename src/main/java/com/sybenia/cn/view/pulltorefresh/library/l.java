package com.sybenia.cn.view.pulltorefresh.library;

import android.view.View;

/** a = 下拉刷新, b = 上拉 */
public interface l<V extends View> {
	void a(PullToRefreshBase<V> refreshView);

	void b(PullToRefreshBase<V> refreshView);
}
