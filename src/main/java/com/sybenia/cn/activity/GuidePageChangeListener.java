package com.sybenia.cn.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.itxiaoniao.cn.sybenia.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;
    boolean settled;
    private int currentPosition;

    GuidePageChangeListener(GuideActivity guideActivity) {
        this.activity = guideActivity;
        settled = false;
        currentPosition = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is idle, 1 is dragging and 2 is settling. settled becomes true only on settling
        // and is reset when a drag starts. Idle on the last page opens MainActivity only if no
        // settle happened since the last drag began.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (activity.pager.getCurrentItem() == activity.pager.getAdapter().getCount() - 1 && !settled) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else if (activity.pager.getCurrentItem() == 0) {

                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                settled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                settled = true;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The enter button shows only on the last page.
        if (position == activity.pageImages.size() - 1) {
            activity.showEnterButton();
        } else {
            activity.hideEnterButton();
        }
        // The modulo leaves any in-range position unchanged; for example, position 2 of 4 stays 2.
        activity.currentPage = position % activity.pageImages.size();
        // The previously focused dot is reset before the new one is focused. currentPosition
        // records which dot is lit.
        activity.dotViews.get(currentPosition).setBackgroundResource(R.drawable.dot_normal);
        activity.dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
        currentPosition = position;
    }
}
