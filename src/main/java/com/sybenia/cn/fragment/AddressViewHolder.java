/*
 * Caches the five text views of one address row so recycled rows skip the view lookups.
 */
package com.sybenia.cn.fragment;

import android.widget.TextView;

class AddressViewHolder {
	TextView nameView;
	TextView deleteView;
	TextView addressView;
	TextView phoneView;
	TextView changeView;
	final AddressAdapter adapter;

	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
