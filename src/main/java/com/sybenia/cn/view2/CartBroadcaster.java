/*
 * Sends a broadcast with action com.sybenia.cn.cart that carries a cart item count under the
 * "counts" extra, for any registered receiver to pick up.
 */
package com.sybenia.cn.view2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CartBroadcaster {

    public static void broadcastCartCount(Context context, int count) {
        Intent intent = new Intent();
        intent.setAction("com.sybenia.cn.cart");
        Bundle bundle = new Bundle();
        bundle.putInt("counts", count);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }
    
}
