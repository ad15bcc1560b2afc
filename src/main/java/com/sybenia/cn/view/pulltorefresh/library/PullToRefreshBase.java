/*
 * A vertical LinearLayout stacks a hidden header over an inner view that the subclass builds from
 * the same attributes. Both touch hooks pass events to track, which starts a drag on a downward
 * move past the touch slop while the inner view is at its top and no refresh runs. A long enough
 * release shows the header and calls the pull-down listener until onRefreshComplete. For
 * AbsListView children the container is also the scroll listener that reports the last item.
 */
package com.sybenia.cn.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：刷新头 + 可刷新的列表。在列表顶部下拉超过 50dp 后松开即刷新，
 * 显示刷新头直到 onRefreshComplete()；最后一项进入视野时通知加载更多。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** 刷新头：“正在刷新…”与最后更新时间 */
	public static class LoadingLayout extends LinearLayout {
		private final TextView lastUpdatedView;

		LoadingLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			TextView textView = new TextView(context);
			textView.setText("正在刷新…");
			addView(textView);
			lastUpdatedView = new TextView(context);
			addView(lastUpdatedView);
			setVisibility(GONE);
		}

		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedView.setText(label);
		}
	}

	private final T refreshableView;
	private final LoadingLayout header;
	private final int touchSlop, pullDistance;
	private Runnable pullDownListener, lastItemListener;
	/**
	 * lastItemVisible holds the previous onScroll result, so the last-item callback fires only
	 * when the end comes into view, not on every later scroll event there.
	 */
	private boolean refreshing, dragging, lastItemVisible;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setPadding(0, 0, 0, 0);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 50 dp in pixels, e.g. 100 px at density 2.0. At release, the pull from the down point
		// must exceed this.
		pullDistance = (int) (50 * getResources().getDisplayMetrics().density);
		header = new LoadingLayout(context);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		refreshableView = createRefreshableView(context, attrs);
		// 内部列表由同一 AttributeSet 创建，不沿用容器的 id
		refreshableView.setId(View.NO_ID);
		addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (refreshableView instanceof AbsListView)
			((AbsListView) refreshableView).setOnScrollListener(this);
	}

	/** 用同一 AttributeSet 创建内部列表 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayout getLoadingLayoutProxy() {
		return header;
	}

	public final void setOnRefreshListener(final OnRefreshListener2<T> listener) {
		pullDownListener = new Runnable() {
			public void run() {
				listener.onPullDownToRefresh(PullToRefreshBase.this);
			}
		};
	}

	public final void setOnLastItemVisibleListener(final OnLastItemVisibleListener listener) {
		lastItemListener = new Runnable() {
			public void run() {
				listener.onLastItemVisible();
			}
		};
	}

	/**
	 * Until this runs no new pull can start, because track refuses to begin a drag while
	 * refreshing is set.
	 */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	private void track(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// E.g. with a 16 px slop the finger must be more than 16 px below the down point. An
			// upward move never starts a drag.
			if (!dragging && !refreshing && event.getY() - downY > touchSlop
					&& atTop())
				dragging = true;
			break;
		}
	}

	/** 列表已滚到顶部：第一项可见且未上移 */
	private boolean atTop() {
		if (!(refreshableView instanceof AbsListView))
			return true;
		AbsListView list = (AbsListView) refreshableView;
		View first = list.getChildAt(0);
		// An empty list counts as at the top. Otherwise position 0 must be first and its top must
		// not be above the list's top padding.
		return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		track(event);
		// Once true, the rest of the gesture goes to this container's onTouchEvent instead of the
		// inner view.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		int action = event.getActionMasked();
		// E.g. with a 100 px threshold, a drag released 120 px below the down point refreshes; at
		// 80 px the drag just ends.
		if (action == MotionEvent.ACTION_UP && dragging && event.getY() - downY > pullDistance) {
			refreshing = true;
			header.setVisibility(VISIBLE);
			if (pullDownListener != null)
				pullDownListener.run();
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			dragging = false;
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// E.g. first 15 with 5 visible out of 20 gives true. An empty list is never at its end.
		boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (visible && !lastItemVisible && lastItemListener != null)
			lastItemListener.run();
		lastItemVisible = visible;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
