package com.sybenia.cn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.activity.DetailsByProductActivity;

class TabMainProductClickListener implements AdapterView.OnItemClickListener {
    final TabMainFragment fragment;

    TabMainProductClickListener(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    /**
     * position indexes classifiedProducts, the list the grid shows, not products, the latest page
     * only. Its id and name go out as the ID and NAME extras.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), DetailsByProductActivity.class);
        intent.putExtra("ID", this.fragment.classifiedProducts.get(position).getgId());
        intent.putExtra("NAME", this.fragment.classifiedProducts.get(position).getGoodsName());
        this.fragment.startActivity(intent);
    }
}
