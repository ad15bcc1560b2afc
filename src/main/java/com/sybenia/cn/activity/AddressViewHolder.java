/*
 * Caches the five TextViews of one address row so a recycled row can be rebound without repeating
 * the view lookups.
 */
package com.sybenia.cn.activity;

import android.widget.TextView;

class AddressViewHolder {
	final AddressListAdapter adapter;
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	TextView deleteView;
	TextView changeView;

	AddressViewHolder(AddressListAdapter adapter) {
		this.adapter = adapter;
	}
}
