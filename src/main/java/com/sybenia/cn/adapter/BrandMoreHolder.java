/*
 * Keeps the image view of one cell in the brand grid with the extra icon cell, so recycled cells
 * skip the lookup.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;

class BrandMoreHolder{
	final BrandMoreAdapter adapter;
	ImageView logo;
	BrandMoreHolder(BrandMoreAdapter adapter){
		this.adapter = adapter;
	}
}
