/*
 * Caches the name, spec, count and price views of one settlement row so the adapter finds them
 * once per inflated row.
 */
package com.sybenia.cn.activity;

import android.widget.TextView;

class SettlementItemViewHolder {
	TextView nameView;
	TextView specView;
	TextView countView;
	TextView priceView;
final SettlementByPackageActivity activity;
	
	SettlementItemViewHolder(SettlementByPackageActivity activity) {
		this.activity=activity;
	}
	
}
