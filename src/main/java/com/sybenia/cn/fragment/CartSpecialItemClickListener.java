package com.sybenia.cn.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sybenia.cn.vo.ShopCartRes;

class CartSpecialItemClickListener implements AdapterView.OnItemClickListener {
	final TabShoppingCartFragment fragment;

	CartSpecialItemClickListener(TabShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (!fragment.editMode) {
			fragment.giftCount = 3;
			if (fragment.normalCount == 2) {
				fragment.giftCount = 0;
				Toast.makeText(fragment.getActivity(), "云专区商品不能与普通商品同时购买", Toast.LENGTH_LONG).show();
				return;
			}
		}

		CartViewHolder secondHolder = (CartViewHolder) v.getTag();
		secondHolder.checkBox.toggle();

		// 根据用户点击的状态与当前产品的ID来刷新数据
		fragment.giftAdapter.getCheckStates().put(position,
				secondHolder.checkBox.isChecked());
		if (!fragment.editMode) {

			if (secondHolder.checkBox.isChecked()) {

				fragment.totalPrice += fragment.giftAdapter.getTotalAmount(position);
				fragment.totalSendCost += fragment.giftAdapter.getCashTotal(position);
				fragment.totalIntegral += fragment.giftAdapter.getPointsTotal(position);

				if (!fragment.giftIds.contains(((ShopCartRes) fragment.giftItems.get(position))
						.getSpecID())) {
					fragment.giftIds.add(((ShopCartRes) fragment.giftItems.get(position)).getSpecID());
				}
			} else {
				fragment.totalPrice -= fragment.giftAdapter.getTotalAmount(position);
				fragment.totalSendCost -= fragment.giftAdapter.getCashTotal(position);
				fragment.totalIntegral -= fragment.giftAdapter.getPointsTotal(position);

				if (fragment.giftIds.contains(((ShopCartRes) fragment.giftItems.get(position))
						.getSpecID())) {
					fragment.giftIds.remove(((ShopCartRes) fragment.giftItems.get(position))
							.getSpecID());
				}

				if (fragment.giftIds.size() == 0) {
					fragment.giftCount = 0;
				}

			}
			Message msg = Message.obtain();
			msg.arg1 = 2;
			fragment.messageHandler.sendMessage(msg);
		} else if (fragment.editMode) {
			if (secondHolder.checkBox.isChecked()) {

				if (!fragment.selectedIds.contains(((ShopCartRes) fragment.giftItems.get(position)).getSpecID())) {
					fragment.selectedIds.add(((ShopCartRes) fragment.giftItems.get(position)).getSpecID());
				}

			} else {
				if (fragment.selectedIds.contains(((ShopCartRes) fragment.giftItems.get(position)).getSpecID())) {
					fragment.selectedIds.remove(((ShopCartRes) fragment.giftItems.get(position)).getSpecID());
				}

			}
			Message msg = Message.obtain();
			msg.arg1 = 4;
			fragment.messageHandler.sendMessage(msg);

		}

	}

}
