/*
 * Handles taps on rows of the activity's ordinary list by toggling the row's checkbox and
 * recording the result in the normal adapter's check map. Outside edit mode it adds or subtracts
 * the row's line totals from the activity's running prices and keeps normalIds as the selected
 * spec ids. In edit mode it maintains deleteIds instead. Each path then posts to refreshHandler so
 * the price labels or the selected-count label are redrawn.
 */
package com.sybenia.cn.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CartNormalItemClickListener implements AdapterView.OnItemClickListener {

	final ShoppingCartActivity activity;
	
	CartNormalItemClickListener(ShoppingCartActivity activity){
		this.activity=activity;
	}
   
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ordinary and special selections exclude each other outside edit mode. normalCount 2
		// marks ordinary use, and if specialCount is 3 the flag is reset and the tap is rejected
		// before any state changes.
		if(!activity.editMode){
			activity.normalCount=2;
			if(activity.specialCount==3){
				activity.normalCount=0;
				Toast.makeText(activity, "普通商品不能与云专区商品同时购买", Toast.LENGTH_LONG).show();
				return;
			}
		}
		// The tag is the CartItemViewHolder set in the adapter's getView.
		CartItemViewHolder holder = (CartItemViewHolder) view.getTag();
		holder.checkBox.toggle();//勾选
		 //将CheckBox的选中状况记录下来
        activity.normalAdapter.getCheckedStates().put(position, holder.checkBox.isChecked());
        
  		if(!activity.editMode){
   	        //更新价格
   			if(holder.checkBox.isChecked()){
   				// Adds the full line totals. Checking a row with count 3, spec price 10 and
   				// integral 2 adds 36, 30 and 6.
   				activity.retailPrice+=activity.normalAdapter.getRetailTotal(position);
   				activity.memberPrice+=activity.normalAdapter.getMemberTotal(position);
   				activity.pointsTotal+=activity.normalAdapter.getIntegralTotal(position);
   				// The contains check keeps normalIds free of duplicates.
   				if(!activity.normalIds.contains(activity.normalItems.get(position).getSpecID())){
   					activity.normalIds.add(activity.normalItems.get(position).getSpecID());
   				}
   			}else{
   				activity.retailPrice-=activity.normalAdapter.getRetailTotal(position);
   				activity.memberPrice-=activity.normalAdapter.getMemberTotal(position);
   				activity.pointsTotal-=activity.normalAdapter.getIntegralTotal(position);
   				if(activity.normalIds.contains(activity.normalItems.get(position).getSpecID())){
   					activity.normalIds.remove(activity.normalItems.get(position).getSpecID());
   				}
   				// Once no ordinary item is selected, normalCount returns to 0 so special rows can
   				// be chosen again.
   				if(activity.normalIds.size()==0){
   					activity.normalCount=0;
   				}
   			}
   			Message msg = Message.obtain(); 
   		    // arg1 2 makes the handler redraw the retail and member price labels.
   		    msg.arg1 = 2;
   			activity.refreshHandler.sendMessage(msg);
   		}else if(activity.editMode){
   			if(holder.checkBox.isChecked()){
   				if(!activity.deleteIds.contains(activity.normalItems.get(position).getSpecID())){
   					activity.deleteIds.add(activity.normalItems.get(position).getSpecID());
   				}
   			}else{
   				if(activity.deleteIds.contains(activity.normalItems.get(position).getSpecID())){
   					activity.deleteIds.remove(activity.normalItems.get(position).getSpecID());
   				}
   			}
   			Message msg = Message.obtain(); 
   		    // arg1 4 makes the handler redraw the selected-count label from deleteIds.
   		    msg.arg1 = 4;
   		    activity.refreshHandler.sendMessage(msg);
   		}
	}

}
