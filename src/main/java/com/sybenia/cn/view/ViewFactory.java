/*
 * Builds a View from a context, the previous view and an inflater, and reports selectability.
 */
package com.sybenia.cn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface ViewFactory {
	
	public View createView(Context cxt, View lastView, LayoutInflater inflater);
	
	public boolean isSelectable();
	
}
