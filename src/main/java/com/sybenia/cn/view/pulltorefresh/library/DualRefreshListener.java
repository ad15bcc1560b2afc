package com.sybenia.cn.view.pulltorefresh.library;

import android.view.View;

public interface DualRefreshListener<V extends View> {
	void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
