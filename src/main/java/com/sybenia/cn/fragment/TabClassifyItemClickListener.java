/*
 * Opens ProductsByClassifyActivity for the sub-classify tapped in the right grid, passing its id
 * and name as the ID and NAME extras.
 */
package com.sybenia.cn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.activity.ProductsByClassifyActivity;

class TabClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final TabClassifyFragment fragment;

    TabClassifyItemClickListener(TabClassifyFragment tabClassifyFragment) {
        this.fragment = tabClassifyFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), ProductsByClassifyActivity.class);
        // position indexes the current classifyList, which TabClassifyGroupClickListener replaces
        // and rebinds together, so the grid cells and this list stay in the same order.
        intent.putExtra("ID", this.fragment.classifyList.get(position).getId());
        intent.putExtra("NAME", this.fragment.classifyList.get(position).getName());
        this.fragment.startActivity(intent);
    }
}
