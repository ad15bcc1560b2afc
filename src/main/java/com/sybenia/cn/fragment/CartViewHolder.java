/*
 * Caches the views of one cart row, including the checkbox and the count, add and minus controls,
 * so recycled rows reuse them instead of looking them up again.
 */
package com.sybenia.cn.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CartViewHolder {
	ImageView imageView;
	TextView nameView;
	TextView specView;
	TextView priceView;
	TextView memberPriceView;
	TextView addView;
	TextView plusView;
	TextView totalView;
	TextView pointsTotalView;
	CheckBox checkBox;
	TextView countView = null;
	/**
	 * Set at construction, which ties each holder to the cart fragment.
	 */
	final TabShoppingCartFragment fragment;

	CartViewHolder(TabShoppingCartFragment fragment) {
		this.fragment = fragment;
	}
}
