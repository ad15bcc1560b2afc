/*
 * Changes one cart row's quantity by one through the activity's updateCount, passing 2 as the last
 * argument. When the row is checked, it moves one unit's prices into or out of the activity's
 * running totals and asks the handler to redraw. The cart badge refreshes after every accepted
 * change.
 */
package com.sybenia.cn.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.itxiaoniao.cn.sybenia.R;

public class CartYunQuantityListener implements View.OnClickListener {
	int position;
	
	final CartYunAdapter adapter;
	
	CartItemViewHolder holder;
	
	public CartYunQuantityListener(CartYunAdapter adapter,CartItemViewHolder holder ,int position){
		this.adapter=adapter;
		this.holder=holder;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		// The count is read before the update, so the new value is this count plus or minus one.
		int count=adapter.cartItems.get(position).getCount();
		Message msg = Message.obtain(); 
		msg.arg1 = 2;
		switch (v.getId()) {
		// tv_plus is the view the adapter binds as decreaseButton, and the count stops at 1.
		case R.id.tv_plus:
			if(count<=1){
				Toast.makeText(adapter.activity, "购买数量不能低于1", Toast.LENGTH_SHORT).show();
			}else{
				adapter.activity.updateCount(count-1, adapter.cartItems.get(position).getSpecID(),2);
				if(holder.checkBox.isChecked()){
					// One unit leaves the totals, so spec price 8 and integral 1 take 9 from
					// retail, 8 from member and 1 from points.
					adapter.activity.retailPrice-=adapter.cartItems.get(position).getSpecPrice()+adapter.cartItems.get(position).getIntegral();
					adapter.activity.memberPrice-=adapter.cartItems.get(position).getSpecPrice();
					adapter.activity.pointsTotal-=adapter.cartItems.get(position).getIntegral();
					adapter.activity.refreshHandler.sendMessage(msg);
				}
				// The badge updates whether or not the row is checked.
				adapter.activity.updateCartBadge();
			}
			break;
		case R.id.tv_add:
			adapter.activity.updateCount(count+1, adapter.cartItems.get(position).getSpecID(),2);
			if(holder.checkBox.isChecked()){
				adapter.activity.retailPrice+=adapter.cartItems.get(position).getSpecPrice()+adapter.cartItems.get(position).getIntegral();
				adapter.activity.memberPrice+=adapter.cartItems.get(position).getSpecPrice();
				adapter.activity.pointsTotal+=adapter.cartItems.get(position).getIntegral();
				adapter.activity.refreshHandler.sendMessage(msg);
			}
			adapter.activity.updateCartBadge();
			break;
		default:
			break;
		}
		
	}
}
