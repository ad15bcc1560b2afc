package com.sybenia.cn.view.pulltorefresh.library;

/** a = 最后一项可见 */
public interface i {
	void a();
}
