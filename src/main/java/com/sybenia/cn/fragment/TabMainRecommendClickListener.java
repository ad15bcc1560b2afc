/*
 * Opens DetailsByProductActivity for the tapped recommended product, passing its goods id and
 * name.
 */
package com.sybenia.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.activity.DetailsByProductActivity;

class TabMainRecommendClickListener implements AdapterView.OnItemClickListener {
    final TabMainFragment fragment;

    TabMainRecommendClickListener(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.fragment.getActivity(), DetailsByProductActivity.class);
        // The values go into a Bundle added with putExtras, so they arrive under the same ID and
        // NAME extra keys that other listeners set with putExtra directly.
        Bundle bundle = new Bundle();
        // position indexes recommends, the ad group list TabMainAdgroupRunnable stored.
        bundle.putString("ID", this.fragment.recommends.get(position).getGoodsId());
        bundle.putString("NAME", this.fragment.recommends.get(position).getgName());
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
