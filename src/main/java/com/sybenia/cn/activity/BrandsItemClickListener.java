/*
 * Opens the products screen for the tapped brand, passing the brand's id as "ID" and its name as
 * "NAME". The id is read from brandList and the name from allBrands at the same position. After a
 * first load, brandList is a copy of allBrands, so both lookups reach the same brand.
 */
package com.sybenia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BrandsItemClickListener implements AdapterView.OnItemClickListener {

    final BrandsListActivity activity;

    BrandsItemClickListener(BrandsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        Intent intent = new Intent(activity, ProductsByBrandActivity.class);
        intent.putExtra("ID", activity.brandList.get(position).getId());
        intent.putExtra("NAME", activity.allBrands.get(position).getName());
        activity.startActivity(intent);
    }
}
