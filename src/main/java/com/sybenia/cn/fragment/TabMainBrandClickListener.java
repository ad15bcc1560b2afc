package com.sybenia.cn.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.activity.BrandsListActivity;
import com.sybenia.cn.activity.ProductsByBrandActivity;

class TabMainBrandClickListener implements AdapterView.OnItemClickListener {
    final TabMainFragment fragment;

    TabMainBrandClickListener(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cells before the end of the brand list are the brands (at most five, requested with
        // getBrands(5)), and the cell after them opens the full brand list.
        if (this.fragment.brandRes.getBrandsList() != null
                && position < this.fragment.brandRes.getBrandsList().size()) {
            Intent intent = new Intent(this.fragment.getActivity(), ProductsByBrandActivity.class);
            intent.putExtra("ID", this.fragment.brandRes.getBrandsList().get(position).getId());
            intent.putExtra("NAME", this.fragment.brandRes.getBrandsList().get(position).getName());
            this.fragment.startActivity(intent);
        } else {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), BrandsListActivity.class));
        }
    }
}
