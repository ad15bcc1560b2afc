/*
 * Polls a MyScrollView's scroll position, reposting itself every 5 ms until the position stops
 * changing, and passes each reading to the scroll listener.
 */
package com.sybenia.cn.view2;

import android.os.Handler;
import android.os.Message;

	class ScrollHandler extends Handler{
		final MyScrollView scrollView;

		ScrollHandler(MyScrollView myScrollView) {
			scrollView = myScrollView;
		}
		
		@Override
		public void handleMessage(Message msg) {
			int scrollY = scrollView.getScrollY();
			// keep polling while the view is still scrolling
			if (scrollView.lastScrollY != scrollY) {
				scrollView.lastScrollY = scrollY;
				scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5L);
			}
			if (scrollView.scrollListener != null) {
				scrollView.scrollListener.onScroll(scrollY);
			}
		}
	}
