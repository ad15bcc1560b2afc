/*
 * Handles taps on rows of the activity's special list by toggling the checkbox and storing the
 * result in the special adapter's check map. Outside edit mode it moves the row's line totals into
 * or out of the activity's running prices and tracks the selected spec ids in specialIds. In edit
 * mode it tracks deleteIds instead. Each path then posts to refreshHandler to redraw the matching
 * label.
 */
package com.sybenia.cn.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CartYunItemClickListener implements AdapterView.OnItemClickListener {
	final ShoppingCartActivity activity;
	
	CartYunItemClickListener(ShoppingCartActivity activity){
		this.activity=activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Special and ordinary selections exclude each other outside edit mode. specialCount 3
		// marks special use, and if normalCount is 2 the flag is reset and the tap is rejected
		// before anything changes.
		if(!activity.editMode){
			activity.specialCount=3;
			if(activity.normalCount==2){
				activity.specialCount=0;
				Toast.makeText(activity, "云专区商品不能与普通商品同时购买", Toast.LENGTH_LONG).show();
				return;
			}
		}
		// The tag is the CartItemViewHolder stored by the adapter's getView.
		CartItemViewHolder holder = (CartItemViewHolder) view.getTag();
		holder.checkBox.toggle();//勾选
		 //将CheckBox的选中状况记录下来
        activity.specialAdapter.getCheckedStates().put(position, holder.checkBox.isChecked());
   		if(!activity.editMode){
   		     //更新价格
   			if(holder.checkBox.isChecked()){
   				// Adds the full line totals. A row with count 2, spec price 8 and integral 1 adds
   				// 18, 16 and 2.
   				activity.retailPrice+=activity.specialAdapter.getRetailTotal(position);
   				activity.memberPrice+=activity.specialAdapter.getMemberTotal(position);
   				activity.pointsTotal+=activity.specialAdapter.getIntegralTotal(position);
   				// The contains check keeps specialIds free of duplicates.
   				if(!activity.specialIds.contains(activity.specialItems.get(position).getSpecID())){
   					activity.specialIds.add(activity.specialItems.get(position).getSpecID());
   				}
   			}else{
   				activity.retailPrice-=activity.specialAdapter.getRetailTotal(position);
   				activity.memberPrice-=activity.specialAdapter.getMemberTotal(position);
   				activity.pointsTotal-=activity.specialAdapter.getIntegralTotal(position);
   				if(activity.specialIds.contains(activity.specialItems.get(position).getSpecID())){
   					activity.specialIds.remove(activity.specialItems.get(position).getSpecID());
   				}
   				// With no special item selected, specialCount returns to 0 so ordinary rows can be
   				// chosen.
   				if(activity.specialIds.size()==0){
   					activity.specialCount=0;
   				}
   			}
   			Message msg = Message.obtain(); 
   		    // arg1 2 makes the handler redraw the price labels.
   		    msg.arg1 = 2;
   			activity.refreshHandler.sendMessage(msg);
   		}else if(activity.editMode){
   			if(holder.checkBox.isChecked()){
   				if(!activity.deleteIds.contains(activity.specialItems.get(position).getSpecID())){
   					activity.deleteIds.add(activity.specialItems.get(position).getSpecID());
   				}
   			}else{
   				if(activity.deleteIds.contains(activity.specialItems.get(position).getSpecID())){
   					activity.deleteIds.remove(activity.specialItems.get(position).getSpecID());
   				}
   			}
   			Message msg = Message.obtain(); 
   		    // arg1 4 makes the handler redraw the selected count from deleteIds.
   		    msg.arg1 = 4;
   		    activity.refreshHandler.sendMessage(msg);
   		}
        
	}

}
