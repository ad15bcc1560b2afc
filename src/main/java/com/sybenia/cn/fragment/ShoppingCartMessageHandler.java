/*
 * Applies cart UI updates chosen by arg1. Code 1 shows each list's header only when that list has
 * items, then sets up both lists. Code 2 redraws the retail and member totals rounded by
 * NumberRounder. Code 3 refreshes both adapters, and code 4 shows how many items are selected.
 * Other codes do nothing.
 */
package com.sybenia.cn.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sybenia.cn.util.NumberRounder;

class ShoppingCartMessageHandler extends Handler {
	final TabShoppingCartFragment fragment;

	ShoppingCartMessageHandler(TabShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			if (fragment.normalItems.size() == 0) {
				fragment.firstText.setVisibility(View.GONE);
			} else {
				fragment.firstText.setVisibility(View.VISIBLE);
			}

			if (fragment.cloudItems.size() == 0) {
				fragment.secondText.setVisibility(View.GONE);
			} else {
				fragment.secondText.setVisibility(View.VISIBLE);
			}
			fragment.setupNormalList();
			fragment.setupCloudList();
			break;

		case 2:
			fragment.retailPriceView.setText("￥" + NumberRounder.roundScaled(fragment.totalPrice));
			fragment.memberPriceView.setText("￥"+NumberRounder.roundScaled(fragment.totalMemberPrice)+"+"
					+NumberRounder.roundScaled(fragment.totalIntegral)+"积分");
			break;

		case 3:
			fragment.normalAdapter.notifyDataSetChanged();
			fragment.cloudAdapter.notifyDataSetChanged();
			break;

		case 4:
			fragment.checkView.setText("已选"+fragment.selectedIds.size()+"件商品");
			break;

		}
	}
}
