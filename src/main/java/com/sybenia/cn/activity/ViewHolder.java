/*
 * Groups the price, seller and points labels and the action button of one row for
 * TransactionAdapter.
 */
package com.sybenia.cn.activity;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder {
    public TextView priceView;
    public Button actionButton;
    public TextView sellerView;
    public TextView pointsView;
    final TransactionAdapter adapter;

    ViewHolder(TransactionAdapter adapter) {
        this.adapter = adapter;
    }
}
