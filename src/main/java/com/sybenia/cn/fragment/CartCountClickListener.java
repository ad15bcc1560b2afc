/*
 * Handles the two quantity buttons of a cart row: tv_add raises the row's count by one, and
 * tv_plus lowers it by one but refuses to go below 1. The new count goes to the fragment's
 * updateCount with the row's spec ID. When the row's checkbox is checked, the fragment's running
 * totals change by one unit's amounts, and a message with arg1 2 asks the handler to redraw them.
 */
package com.sybenia.cn.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.itxiaoniao.cn.sybenia.R;

public class CartCountClickListener implements View.OnClickListener {

	final ShoppingCartAdapter adapter;
	CartViewHolder holder;
	int position;

	public CartCountClickListener(ShoppingCartAdapter adapter, CartViewHolder holder, int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// Read before any update, so both branches work from the count currently held in the cart
		// item.
		int productCount = adapter.cartItems.get(position).getCount();
		Message msg = Message.obtain();
		msg.arg1 = 2;
		switch (v.getId()) {
		case R.id.tv_plus:
			// A count of 1 or less stops here with a toast, so this button never takes the
			// quantity below 1.
			if (productCount <= 1) {
				Toast.makeText(adapter.fragment.getActivity(), "购买数量不能低于1", Toast.LENGTH_SHORT)
						.show();
			} else {
				adapter.fragment.updateCount(productCount - 1, adapter.cartItems.get(position)
						.getSpecID(), 1);
				if (holder.checkBox.isChecked()) {
					// One unit's retail amount is spec price plus integral, matching
					// getRetailTotal per unit; for example, price 50 and integral 10 lower
					// totalPrice by 60, totalMemberPrice by 50 and totalIntegral by 10.
					adapter.fragment.totalPrice -= adapter.cartItems.get(position).getSpecPrice()
							+ adapter.cartItems.get(position).getIntegral();
					adapter.fragment.totalMemberPrice -= adapter.cartItems.get(position).getSpecPrice();
					adapter.fragment.totalIntegral -= adapter.cartItems.get(position).getIntegral();

					adapter.fragment.messageHandler.sendMessage(msg);
				}
				adapter.fragment.updateCountBadge();
			}

			break;
		case R.id.tv_add:
			adapter.fragment.updateCount(productCount + 1, adapter.cartItems.get(position).getSpecID(),
					1);
			if (holder.checkBox.isChecked()) {
				adapter.fragment.totalPrice += adapter.cartItems.get(position).getSpecPrice()
						+ adapter.cartItems.get(position).getIntegral();
				adapter.fragment.totalMemberPrice += adapter.cartItems.get(position).getSpecPrice();
				adapter.fragment.totalIntegral += adapter.cartItems.get(position).getIntegral();
				adapter.fragment.messageHandler.sendMessage(msg);
			}
			adapter.fragment.updateCountBadge();
			break;
		}
	}

}
