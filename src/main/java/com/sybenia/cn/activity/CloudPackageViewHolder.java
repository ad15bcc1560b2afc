/*
 * Holds the views of one cloud package row, found once when the row is inflated, so a recycled row
 * can be rebound without searching its layout again.
 */
package com.sybenia.cn.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CloudPackageViewHolder {
    final CloudProductActivity activity;
    TextView nameView;
    TextView synopsisView;
    ImageView imageView;
    TextView priceView;
    Button buyButton;

    CloudPackageViewHolder(CloudProductActivity activity) {
        this.activity = activity;
    }
}
