/*
 * Switches the product page to the spec row the user taps. It records the position as the selected
 * spec, resets the quantity to 1, recomputes price and points through the activity, refreshes the
 * price and count labels, stores the new spec id and moves the adapter's highlight to the tapped
 * row.
 */
package com.sybenia.cn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sybenia.cn.adapter.SpecificationsAdapter;

class DetailsByProductItemClickListener implements AdapterView.OnItemClickListener {
    final DetailsByProductActivity activity;
    private final SpecificationsAdapter adapter;

    DetailsByProductItemClickListener(DetailsByProductActivity detailsByProductActivity, SpecificationsAdapter adapter) {
        this.activity = detailsByProductActivity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedSpec = position;
        // Quantity restarts at 1 on every tap, even when the already selected row is tapped again.
        activity.quantity = 1;
        activity.retailPrice = activity.getSpecPrice(activity.selectedSpec);
        activity.pointsPerItem = activity.getSpecPoints(activity.selectedSpec);
        activity.priceText.setText("\u96F6\u552E\u4EF7:\uFFE5" + (activity.retailPrice + activity.pointsPerItem));
        activity.togetherText.setText("\u4F1A\u5458\u4EF7:\uFFE5" + activity.retailPrice + "+" + activity.pointsPerItem
                + "\u79EF\u5206");
        activity.countText.setText(String.valueOf(activity.quantity));
        activity.specId = activity.specRes.getGsList().get(position).getGsId();
        adapter.setSelectedPosition(position);
        // Both steps are needed: the adapter redraws the highlight only once notifyDataSetChanged
        // rebinds its rows.
        adapter.notifyDataSetChanged();
    }
}
