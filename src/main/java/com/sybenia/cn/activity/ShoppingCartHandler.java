/*
 * Applies UI updates requested through msg.arg1, on the thread whose looper the handler was
 * created with. Code 1 shows or hides each list's tab and rebuilds both lists, 2 redraws the price
 * totals, 3 refreshes both adapters, and 4 redraws the selected count. Other codes are ignored.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.util.NumberRounder;

class ShoppingCartHandler extends Handler {
	
final ShoppingCartActivity activity;
	
	ShoppingCartHandler(ShoppingCartActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		//update ui
		switch (msg.arg1) {
		case 1:
			// Each tab is visible only when its list has items.
			if(activity.normalItems.size()!=0 && activity.normalItems!=null){
				activity.tabOneView.setVisibility(View.VISIBLE);
			}else{
				activity.tabOneView.setVisibility(View.GONE);
			}
			if(activity.specialItems.size()!=0 && activity.specialItems!=null){
				activity.tabTwoView.setVisibility(View.VISIBLE);
			}else{
				activity.tabTwoView.setVisibility(View.GONE);
			}
			
			activity.setupNormalList();
			activity.setupSpecialList();
			break;
		case 2:
			// The member line shows cash plus points, each passed through NumberRounder.
			activity.retailPriceView.setText("￥"+NumberRounder.roundScaled(activity.retailPrice));
			activity.memberPriceView.setText("￥"+NumberRounder.roundScaled(activity.memberPrice)+"+"+NumberRounder.roundScaled(activity.pointsTotal)+"积分");
			break;
		case 3:
	        //通知适配器更新
	        activity.normalAdapter.notifyDataSetChanged();
	        activity.specialAdapter.notifyDataSetChanged();
	        break;
		case 4:
			// The count comes from deleteIds, which the row click listeners change in edit mode.
			activity.checkView.setText("已选"+activity.deleteIds.size()+"件商品");
			break;
		default:
			break;
		}
	}	
}
