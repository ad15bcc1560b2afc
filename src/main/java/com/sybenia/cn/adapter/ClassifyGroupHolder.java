/*
 * Keeps the row's TextView so recycled rows skip findViewById.
 */
package com.sybenia.cn.adapter;

import android.widget.TextView;

class ClassifyGroupHolder {
	TextView textView;
}
