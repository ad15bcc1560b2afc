/*
 * Changes a cart item's quantity by one from its add or minus control and keeps the fragment's
 * running totals in step. The new count goes to the fragment through updateCount. Only when the
 * row's checkbox is ticked are the three totals adjusted and message 2 sent to the fragment's
 * message handler. The count badge is updated after either change.
 */
package com.sybenia.cn.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.itxiaoniao.cn.sybenia.R;

public class CartCloudCountClickListener implements View.OnClickListener {

	final ShoppingCartCloudAdapter adapter;
	int position;
	CartViewHolder holder;

	public CartCloudCountClickListener(ShoppingCartCloudAdapter adapter,
			CartViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void onClick(View v) {
		// The starting count comes from the adapter's list, so both controls work from the stored
		// value, not from the text shown in the row.
		int count = adapter.cartItems.get(position).getCount(); // 开始购物车数量
		Message msg = Message.obtain();
		msg.arg1 = 2;
		switch (v.getId()) {
		case R.id.tv_add:
			adapter.cartFragment.updateCount(count + 1, adapter.cartItems.get(position).getSpecID(), 2);

			// Only ticked rows count toward the totals. Example: a spec price of 10 and an
			// integral of 2 add 12 to totalPrice, 10 to totalMemberPrice and 2 to totalIntegral.
			if (holder.checkBox.isChecked()) {
				adapter.cartFragment.totalPrice = adapter.cartFragment.totalPrice
						+ (adapter.cartItems.get(position).getSpecPrice()
						+ adapter.cartItems.get(position).getIntegral());
				adapter.cartFragment.totalMemberPrice = adapter.cartFragment.totalMemberPrice
						+ adapter.cartItems.get(position).getSpecPrice();
				adapter.cartFragment.totalIntegral = adapter.cartFragment.totalIntegral
						+ adapter.cartItems.get(position).getIntegral();

				adapter.cartFragment.messageHandler.sendMessage(msg);
			}

			adapter.cartFragment.updateCountBadge();
			
			break;
		// This id decrements. A count of 1 or less shows a toast saying the quantity can't go
		// below 1, and nothing is changed.
		case R.id.tv_plus:
			if (count <= 1) {
				Toast.makeText(adapter.cartFragment.getActivity(),
						"购买数量不能低于1", Toast.LENGTH_SHORT).show();
			} else {
				adapter.cartFragment.updateCount(count - 1, adapter.cartItems.get(position).getSpecID(), 2);
				// Mirrors the add branch by subtracting the same per-unit amounts, so one add
				// followed by one decrement leaves the totals unchanged.
				if (holder.checkBox.isChecked()) {
					adapter.cartFragment.totalPrice = adapter.cartFragment.totalPrice
							- (adapter.cartItems.get(position).getSpecPrice()
							+ adapter.cartItems.get(position).getIntegral());
					adapter.cartFragment.totalMemberPrice = adapter.cartFragment.totalMemberPrice
							- adapter.cartItems.get(position).getSpecPrice();
					adapter.cartFragment.totalIntegral = adapter.cartFragment.totalIntegral
							- adapter.cartItems.get(position).getIntegral();
					
					adapter.cartFragment.messageHandler.sendMessage(msg);
				}

				adapter.cartFragment.updateCountBadge();
			}

			break;
		}

	}
}
