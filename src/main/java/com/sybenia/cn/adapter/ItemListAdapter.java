/*
 * Hands each row to a ViewFactory taken from the list. The factory builds or reuses the row view,
 * and it also decides whether the row can be selected. This lets rows of different kinds share one
 * adapter.
 */
package com.sybenia.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybenia.cn.view.ViewFactory;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
	// never assigned, so the factories receive null
	LayoutInflater inflater;
	Context context;
	List<ViewFactory> items;
	
	public ItemListAdapter(Context context, List<ViewFactory> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The recycled view and the inflater field are passed straight to the factory for this
		// position.
		return items.get(position).createView(context, convertView, inflater);
	}
	
	@Override
	public boolean isEnabled(int position) {
		
		// A row whose factory reports it as not selectable is disabled, so the list ignores clicks
		// on it.
		return items.get(position).isSelectable();
	}

}
