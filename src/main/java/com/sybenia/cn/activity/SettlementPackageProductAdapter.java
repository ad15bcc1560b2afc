/*
 * Lists products for SettlementByPackageActivity, one row per product with its goods name, spec
 * name, a count and its cash price. A row is inflated only when no recycled view is offered. Its
 * views are then cached in a SettlementItemViewHolder kept in the view tag, so reuse skips the
 * lookups.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenia.cn.vo.Product;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class SettlementPackageProductAdapter extends BaseAdapter {
	List<Product> products;
	
	LayoutInflater inflater;
	
	Context context;
	
	final SettlementByPackageActivity activity;
	
	public SettlementPackageProductAdapter(SettlementByPackageActivity activity,Context context, List<Product> products){
		this.activity=activity;
		this.context = context;
		this.products = products;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		// The product list must be non-null, because no empty fallback is applied here.
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettlementItemViewHolder holder;
		// New rows get their views looked up once. Recycled rows take the holder back from the
		// tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.settlement_product_item2, null);
			
			holder = new SettlementItemViewHolder(activity);
			holder.nameView =(TextView) convertView.findViewById(R.id.tv_product);
			holder.specView =(TextView) convertView.findViewById(R.id.tv_specname);
			holder.countView =(TextView) convertView.findViewById(R.id.tv_count);
			holder.priceView =(TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		}else{
			holder = (SettlementItemViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(products.get(position).getGoodsName());
		holder.specView.setText(products.get(position).getGoodsSpeName());
        // Every row shows a count of 1, and no quantity is read from the product.
        holder.countView.setText("1");		
        // price is stored in cents
        holder.priceView.setText("￥"+Float.valueOf(products.get(position).getPriceCash())/100);
        return convertView;
	}

}
