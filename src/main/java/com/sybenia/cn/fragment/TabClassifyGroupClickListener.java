/*
 * Switches the right-hand grid to the group tapped in the left list: it marks that row selected,
 * redraws the left list, takes the group's sub-list from classifyRes and rebinds the grid.
 */
package com.sybenia.cn.fragment;

import android.view.View;
import android.widget.AdapterView;

class TabClassifyGroupClickListener implements AdapterView.OnItemClickListener {
    final TabClassifyFragment fragment;

    TabClassifyGroupClickListener(TabClassifyFragment tabClassifyFragment) {
        this.fragment = tabClassifyFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.leftAdapter.setSelectedPosition(position);
        this.fragment.leftAdapter.notifyDataSetChanged();
        // position is used directly as an index into classifyRes's classify list, the same order
        // TabClassifyLoadRunnable used to fill leftNames.
        this.fragment.classifyList = this.fragment.classifyRes.getClassifyList().get(position).getList();
        this.fragment.bindRightGrid();
    }
}
