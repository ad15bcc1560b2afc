/*
 * Holds the row views of one cart item so the adapters look them up once per inflated row. The
 * cart adapters fill every view field after construction.
 */
package com.sybenia.cn.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CartItemViewHolder {
	ImageView imageView;
	TextView productNameView;
	TextView specView;
	TextView cashView;
	TextView memberPriceView;
	TextView increaseButton;
	TextView decreaseButton;
	TextView retailSubtotalView;
	TextView memberSubtotalView;
	TextView countView;
	CheckBox checkBox;
	final ShoppingCartActivity activity;
	
	CartItemViewHolder(ShoppingCartActivity activity) {
		this.activity=activity;
		this.countView=null;
	}
	
}
