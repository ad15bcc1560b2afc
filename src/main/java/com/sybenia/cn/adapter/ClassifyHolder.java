/*
 * Keeps a category cell's image and name views so recycled cells skip the lookups.
 */
package com.sybenia.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassifyHolder{
	final ClassifyAdapter adapter; 
	ClassifyHolder(ClassifyAdapter adapter){
		this.adapter = adapter;
	}
	ImageView image;
	TextView name;
}
