/*
 * Toggles selection of a row in the normal-goods cart list. Outside edit mode it adds or removes
 * the row's line totals from the fragment's running totals and keeps normalIds in sync, then sends
 * arg1 2 to redraw the totals. In edit mode it only tracks the row's spec ID in selectedIds and
 * sends arg1 4 to refresh the selected count.
 */
package com.sybenia.cn.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;


class CartItemClickListener implements AdapterView.OnItemClickListener {

	final TabShoppingCartFragment fragment;

	CartItemClickListener(TabShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Outside edit mode, normalCount 2 marks normal goods as in play and cloudCount 3 marks
		// cloud goods. If cloud goods are already selected, the click is rejected before the
		// checkbox changes.
		if (!fragment.editMode) {
			fragment.normalCount = 2;
			if (fragment.cloudCount == 3) {
				fragment.normalCount = 0;
				Toast.makeText(fragment.getActivity(), "普通商品不能与云专区商品同时购买", Toast.LENGTH_LONG).show();
				return;
			}
		}

		// The row view carries its CartViewHolder as a tag, set by ShoppingCartAdapter.getView.
		CartViewHolder normalHolder = (CartViewHolder) v.getTag();

		// The toggled state is stored by position in the adapter's checkedStates, so a recycled
		// row redraws with it.
		normalHolder.checkBox.toggle();
		// 根据用户点击的状态与当前产品的ID来刷新数据
		fragment.normalAdapter.getCheckedStates().put(position,
				normalHolder.checkBox.isChecked());
		if (!fragment.editMode) {

			if (normalHolder.checkBox.isChecked()) {

				// Line totals are unit amounts times count; for example, spec price 50, integral
				// 10 and count 2 add 120 to totalPrice, 100 to totalMemberPrice and 20 to
				// totalIntegral.
				fragment.totalPrice += fragment.normalAdapter.getRetailTotal(position);
				fragment.totalMemberPrice += fragment.normalAdapter.getMemberTotal(position);
				fragment.totalIntegral += fragment.normalAdapter.getIntegralTotal(position);

				if (!fragment.normalIds.contains(fragment.normalItems.get(position).getSpecID())) {
					fragment.normalIds.add(fragment.normalItems.get(position).getSpecID());

				}

			} else {
				fragment.totalPrice -= fragment.normalAdapter.getRetailTotal(position);
				fragment.totalMemberPrice -= fragment.normalAdapter.getMemberTotal(position);
				fragment.totalIntegral -= fragment.normalAdapter.getIntegralTotal(position);

				if (fragment.normalIds.contains(fragment.normalItems.get(position)
						.getSpecID())) {
					fragment.normalIds.remove(fragment.normalItems.get(position)
							.getSpecID());
				}

				// Once no normal row is checked, the flag clears so cloud goods can be picked
				// again.
				if (fragment.normalIds.size() == 0) {
					fragment.normalCount = 0;
				}
			}
			Message msg = Message.obtain();
			msg.arg1 = 2;
			fragment.messageHandler.sendMessage(msg);

		} else if (fragment.editMode) {
			if (normalHolder.checkBox.isChecked()) {

				if (!fragment.selectedIds.contains(fragment.normalItems.get(position).getSpecID())) {
					fragment.selectedIds.add(fragment.normalItems.get(position).getSpecID());
				}

			} else {
				if (fragment.selectedIds.contains(fragment.normalItems.get(position).getSpecID())) {
					fragment.selectedIds.remove(fragment.normalItems.get(position).getSpecID());
				}

			}

			Message msg = Message.obtain();
			msg.arg1 = 4;
			fragment.messageHandler.sendMessage(msg);

		}

	}

}
