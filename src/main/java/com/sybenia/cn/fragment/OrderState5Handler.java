/*
 * Applies an order page result to the fragment's views. A fresh page replaces displayItems and
 * rebinds the adapter, an empty result swaps the list for the no-data view, and a further page is
 * appended to displayItems in place. Every case that changes the views ends the pull-to-refresh
 * animation.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.view2.LoadingDialog;

import java.util.List;

class OrderState5Handler extends Handler {
    final OrderState5Fragment fragment;

    OrderState5Handler(OrderState5Fragment orderState5Fragment) {
        this.fragment = orderState5Fragment;
    }

    /**
     * arg1 1 means data for a fresh load, 2 means no data, and 3 means more rows for the already
     * bound adapter; message.obj holds the page's rows for 1 and 3.
     */
    @SuppressWarnings("unchecked")
    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 1:
                this.fragment.listView.setVisibility(View.VISIBLE);
                this.fragment.noDataView.setVisibility(View.GONE);
                // displayItems becomes the message's list object itself, so a later case 3 appends
                // into that same list.
                this.fragment.displayItems = (List<ViewFactory>) message.obj;
                this.fragment.bindAdapter();
                this.fragment.refreshView.onRefreshComplete();
                LoadingDialog.dismiss();
                return;
            case 2:
                this.fragment.noDataView.setVisibility(View.VISIBLE);
                this.fragment.listView.setVisibility(View.GONE);
                this.fragment.refreshView.onRefreshComplete();
                LoadingDialog.dismiss();
                return;
            case 3:
                // Appending needs displayItems and adapter to have been set by an earlier case 1;
                // the loading dialog is not dismissed in this case.
                this.fragment.displayItems.addAll((List<ViewFactory>) message.obj);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.refreshView.onRefreshComplete();
                return;
            default:
                return;
        }
    }
}
