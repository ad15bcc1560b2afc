/*
 * Loads one page of goods for a classify id, passing empty strings for the other three filters,
 * merges it into the fragment's classifiedProducts and posts the result to productHandler.
 */
package com.sybenia.cn.fragment;

import android.os.Message;

import java.util.ArrayList;

import com.sybenia.cn.api.ApiClient;

class TabMainGoodsRunnable implements Runnable {
    private final String classifyId;
    private final int pageNumber;
    final TabMainFragment fragment;

    /**
     * classifyId and pageNumber are copied here, so later changes to the fragment's own classifyId
     * or pageIndex don't alter this load.
     */
    TabMainGoodsRunnable(TabMainFragment tabMainFragment, String classifyId, int pageNumber) {
        this.fragment = tabMainFragment;
        this.classifyId = classifyId;
        this.pageNumber = pageNumber;
    }

    public void run() {
        this.fragment.productRes = ApiClient.getGoods(this.classifyId, "", "", "", this.pageNumber);
        this.fragment.products = this.fragment.productRes.getGoodsList();
        Message msg = Message.obtain();
        // replaceProducts true replaces classifiedProducts with this page (arg1 1, grid rebuilt); false
        // appends to it (arg1 2, grid refreshed). For example, a 10-item page after 20 items gives
        // 30.
        if (this.fragment.replaceProducts) {
            // A new list is assigned instead of clearing the old one, so earlier pages drop out
            // and productHandler's case 1 builds the grid around it.
            this.fragment.classifiedProducts = new ArrayList<>();
            this.fragment.classifiedProducts.addAll(this.fragment.products);
            msg.arg1 = 1;
        } else if (!this.fragment.replaceProducts) {
            // Append mode needs classifiedProducts to already exist from an earlier replace.
            this.fragment.classifiedProducts.addAll(this.fragment.products);
            msg.arg1 = 2;
        }
        this.fragment.productHandler.sendMessage(msg);
    }
}
