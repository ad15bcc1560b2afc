/*
 * When the finger lifts, an empty message is queued 5 ms later to a ScrollHandler built with this
 * view. lastScrollY and scrollListener are package fields left for that handler to use.
 */
package com.sybenia.cn.view2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动位置的ScrollView：松手后由ScrollHandler轮询scrollY直到停止
 */
public class MyScrollView extends ScrollView {
	int lastScrollY;
	Handler handler = new ScrollHandler(this);
	ScrollListener scrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP)
			handler.sendMessageDelayed(handler.obtainMessage(), 5L);
		// ScrollView still handles the event itself; the delayed post does not consume it.
		return super.onTouchEvent(ev);
	}
}
