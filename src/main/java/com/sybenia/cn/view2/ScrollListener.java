package com.sybenia.cn.view2;

/**
 * scrollview滚动监听
 *
 */
public abstract interface ScrollListener {

	/**
	 * Receives the current scroll offset on every poll.
	 */
	public abstract void onScroll(int scrollY);

}
