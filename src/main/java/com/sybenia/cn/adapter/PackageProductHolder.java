/*
 * Keeps one package product cell's image, name, spec and price views so recycled cells skip the
 * lookups.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PackageProductHolder {
	final PackageProductAdapter adapter;
	ImageView image;
	TextView name;
	TextView spec;
	TextView price;
	
	PackageProductHolder(PackageProductAdapter adapter){
		this.adapter = adapter;
	}
}
