/*
 * Keeps a product cell's image, name and price views on top of ViewPlaceholder, so recycled cells
 * skip the lookups.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.view2.ViewPlaceholder;

class ProductHolder  extends ViewPlaceholder{

	ImageView imageView;
	TextView nameView;
	TextView priceView;
}
