/*
 * Keeps a tag's name TextView so recycled rows skip findViewById.
 */
package com.sybenia.cn.adapter;

import android.widget.TextView;

class SpecificationsViewHolder {
	 TextView nameView;
}
