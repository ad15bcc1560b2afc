/*
 * Keeps the tile's ImageView so recycled views skip findViewById.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;

class RecommendViewHolder {
	ImageView imageView;
}
