package com.sybenia.cn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.activity.BrandsListActivity;
import com.sybenia.cn.activity.ProductsByBrandActivity;
import com.sybenia.cn.vo.Brand;

class TabMainBrandClickListener implements AdapterView.OnItemClickListener {
    final TabMainFragment fragment;

    TabMainBrandClickListener(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0–4 are the five brands requested with getBrands(5), and position 5 opens the
        // full brand list. Any later position does nothing.
        if (position < 5) {
            Intent intent = new Intent(this.fragment.getActivity(), ProductsByBrandActivity.class);
            intent.putExtra("ID", ((Brand) this.fragment.brandRes.getBrandsList().get(position)).getId());
            intent.putExtra("NAME", ((Brand) this.fragment.brandRes.getBrandsList().get(position)).getName());
            this.fragment.startActivity(intent);
        } else if (position == 5) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), BrandsListActivity.class));
        }
    }
}
