package com.sybenia.cn.activity;

import android.widget.TextView;

/**
 * Caches the five text views of one row built by SettlementCloudAreaProductAdapter.
 */
class SettlementByCloudAreaViewHolder {
	TextView productName;

	TextView specName;

	TextView count;

	TextView price;

	TextView total;
	final SettlementByCloudAreaActivity activity;

	SettlementByCloudAreaViewHolder (final SettlementByCloudAreaActivity activity) {
		this.activity = activity;
	}
}
