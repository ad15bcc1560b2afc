/*
 * Keeps a brand cell's logo view so recycled cells skip the view lookup.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;

class BrandHolder{
	final BrandAdapter adapter;
	ImageView logo;
	BrandHolder(BrandAdapter adapter){
		this.adapter = adapter;
	}
}
