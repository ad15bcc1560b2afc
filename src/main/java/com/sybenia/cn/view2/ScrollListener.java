/*
 * Callback that receives the current vertical scroll offset of the scroll view.
 */
package com.sybenia.cn.view2;

/**
 * scrollview滚动监听
 *
 */
public interface ScrollListener {

	public void onScroll(int scrollY);

}
