/*
 * Applies a product page posted by TabMainGoodsRunnable: arg1 1 follows a replace, so the product
 * grid is built anew and the loading dialog closes; arg1 2 follows an append, so only the adapter
 * is told its data grew.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.view2.LoadingDialog;

class TabMainProductHandler extends Handler {
    final TabMainFragment fragment;

    TabMainProductHandler(TabMainFragment tabMainFragment) {
        this.fragment = tabMainFragment;
    }

    public void handleMessage(Message message) {
        switch (message.arg1) {
            case 1:
                this.fragment.initProductGrid();
                LoadingDialog.dismiss();
                return;
            case 2:
                this.fragment.productAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
