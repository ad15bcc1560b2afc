/*
 * Loads a product's details and copies them onto DetailsByProductActivity's fields, then sends the
 * activity's handler a message with arg1 1. The spec list entry at selectedSpec supplies the spec
 * id and name, and the activity's getSpecPrice and getSpecPoints supply price and points for that
 * same index.
 */
package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;
import com.sybenia.cn.util.NumberRounder;

class DetailsByProductDataLoader implements Runnable {
    final DetailsByProductActivity activity;

    DetailsByProductDataLoader(DetailsByProductActivity detailsByProductActivity) {
        this.activity = detailsByProductActivity;
    }

    @Override
    public void run() {
        activity.specRes = ApiClient.getGoodsInfo(activity.goodsId);
        // selectedSpec must be a valid index into the returned spec list.
        activity.specId = activity.specRes.getGsList().get(activity.selectedSpec).getGsId();
        activity.specName = activity.specRes.getGsList().get(activity.selectedSpec).getGsName();

        activity.priceType = activity.specRes.getPriceType();

        activity.retailPrice = activity.getSpecPrice(activity.selectedSpec);
        activity.pointsPerItem = activity.getSpecPoints(activity.selectedSpec);
        activity.sendCost = NumberRounder.parseRounded(activity.specRes.getSendPrice());
        // Price type 3 puts a fixed prefix before the product name; any other type uses the name
        // unchanged.
        if (activity.priceType == 3)
            activity.goodsTitle = "【云专区】" + activity.specRes.getName();
        else
            activity.goodsTitle = activity.specRes.getName();
        // The message goes out only after every field above is set.
        Message message = Message.obtain();
        message.arg1 = 1;
        activity.handler.sendMessage(message);
    }
}
