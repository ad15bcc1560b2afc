/*
 * Groups five package-visible text views for one settlement row with the SettlementActivity passed
 * to its constructor.
 */
package com.sybenia.cn.activity;

import android.widget.TextView;

class SettlementViewHolder {
	TextView productName;

	TextView specName;

	TextView count;

	TextView price;

	TextView total;
	final SettlementActivity activity;

	SettlementViewHolder (final SettlementActivity activity) {
		this.activity = activity;
	}
}
