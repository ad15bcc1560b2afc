/*
 * Binds the rows of one cart list. Each row shows the product's name, spec, unit prices and line
 * subtotals, loads its image, and wires both quantity buttons to CartNormalQuantityListener. A
 * position-to-Boolean map keeps each row's check state apart from the recycled views. Row clicks
 * write into that map, and the subtotal getters supply the amounts that the activity adds to its
 * running totals.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.vo.ShopCartRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class CartNormalAdapter extends BaseAdapter {
	List<ShopCartRes> cartItems;
	
	LayoutInflater inflater;
	
	FinalBitmap imageLoader;
	
	Context context;
	
	/**
	 * Keys are row positions, not item ids, so each entry belongs to whichever item sits at that
	 * index.
	 */
	private HashMap<Integer, Boolean> checkedStates;
	
	final ShoppingCartActivity activity;
	
	public CartNormalAdapter(ShoppingCartActivity activity,Context context, List<ShopCartRes> cartItems){
		this.activity = activity;
		this.context = context;
		this.cartItems = cartItems;
		inflater = LayoutInflater.from(context);
		imageLoader=FinalBitmap.create(context);
		imageLoader.configLoadingImage(R.drawable.errorlogo);
		checkedStates = new HashMap<Integer, Boolean>();
	    initCheckedStates();
	}
	
	/**
	 * The line retail total is count times (spec price plus integral). For example, spec price 10,
	 * integral 2 and count 3 give 3 × 12 = 36.
	 */
	public Float getRetailTotal(int position){
		float price=cartItems.get(position).getSpecPrice()+cartItems.get(position).getIntegral();
		return cartItems.get(position).getCount()*price;
	}
	
	/**
	 * Marks every current position unchecked. Entries exist only for positions that are present
	 * when this runs.
	 */
	public void initCheckedStates(){
        for(int i=0;i<cartItems.size();i++){
        	checkedStates.put(i, false);
        }
	}
	
	/**
	 * The cash part of the member subtotal is count times the spec price alone, so the same item
	 * gives 3 × 10 = 30.
	 */
	public Float getMemberTotal(int position){
		float price=cartItems.get(position).getSpecPrice();
		return cartItems.get(position).getCount()*price;
	}
	
	 public HashMap<Integer, Boolean> getCheckedStates() {
	        return checkedStates;
	 }
	 
	 /**
	  * The points part of the member subtotal is count times integral, which is 3 × 2 = 6 for that
	  * item.
	  */
	 public Float getIntegralTotal(int position){
		 float integral= cartItems.get(position).getIntegral();
		 return cartItems.get(position).getCount()*integral;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return cartItems!=null?cartItems.size():0;
	}

	@Override
	public Object getItem(int position) {
		return cartItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartItemViewHolder holder;
		// Child views are inflated and looked up only for a new row. Recycled rows reuse the
		// holder stored in the view tag.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_cart, null);
			
			holder = new CartItemViewHolder(activity);
			holder.imageView =(ImageView) convertView.findViewById(R.id.iv_product);
			holder.productNameView =(TextView) convertView.findViewById(R.id.tv_product);
			holder.specView =(TextView) convertView.findViewById(R.id.tv_spec);
			holder.cashView =(TextView) convertView.findViewById(R.id.tv_cash);
			holder.memberPriceView =(TextView) convertView.findViewById(R.id.tv_together);
			holder.increaseButton =(TextView) convertView.findViewById(R.id.tv_add);
			holder.decreaseButton =(TextView) convertView.findViewById(R.id.tv_plus);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.checkbox);
			holder.retailSubtotalView=(TextView) convertView.findViewById(R.id.tv_item_total);
			holder.memberSubtotalView=(TextView) convertView.findViewById(R.id.tv_item_together);
			holder.countView=(TextView) convertView.findViewById(R.id.et_count);
			convertView.setTag(holder);
		}else{
			holder = (CartItemViewHolder) convertView.getTag();
		}
		holder.productNameView.setText(cartItems.get(position).getProductName());
		holder.specView.setText(cartItems.get(position).getSpecName());
        // The unit retail price is shown as the sum of spec price and integral, while the member
        // line shows the two apart.
        holder.cashView.setText("零售价:￥"+(cartItems.get(position).getSpecPrice()+cartItems.get(position).getIntegral())+"");
        holder.memberPriceView.setText("会员价:￥"+cartItems.get(position).getSpecPrice()+"+"+cartItems.get(position).getIntegral()+"积分");
        holder.retailSubtotalView.setText("零售价:￥"+getRetailTotal(position));
        holder.memberSubtotalView.setText("会员价:￥"+getMemberTotal(position)+"+"+getIntegralTotal(position)+"积分");
        holder.countView.setText(cartItems.get(position).getCount()+"");
        // The item's image path is appended to a fixed host prefix, and the loading drawable set
        // in the constructor shows until the image arrives.
        imageLoader.display(holder.imageView,"http://www.shop.example"+cartItems.get(position).getImgPath());
        // New listeners are attached on every bind, so a recycled row's buttons act on its current
        // position and holder.
        holder.increaseButton.setOnClickListener(new CartNormalQuantityListener(this,holder,position));
        holder.decreaseButton.setOnClickListener(new CartNormalQuantityListener(this,holder,position));
        // Restores the check state from the map rather than from the recycled view. Every bound
        // position needs an entry, because a missing key would unbox null.
        holder.checkBox.setChecked(getCheckedStates().get(position));
		return convertView;
	}

}
