package com.sybenia.cn.view.pulltorefresh.library;

public interface LoadMoreListener {
	void onLoadMore();
}
