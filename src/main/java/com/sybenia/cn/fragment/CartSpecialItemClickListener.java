/*
 * Handles clicks on the cloud-goods cart list the same way the normal list is handled. It toggles
 * the row's checkbox and records the state in the cloud adapter. Outside edit mode it updates the
 * running totals and cloudIds and sends arg1 2; in edit mode it only updates selectedIds and sends
 * arg1 4.
 */
package com.sybenia.cn.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;


class CartSpecialItemClickListener implements AdapterView.OnItemClickListener {
	final TabShoppingCartFragment fragment;

	CartSpecialItemClickListener(TabShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// cloudCount 3 is set first. If normalCount is 2 because normal goods are selected, the
		// flag is reset and the click ends before anything toggles, which keeps the two kinds out
		// of one purchase outside edit mode.
		if (!fragment.editMode) {
			fragment.cloudCount = 3;
			if (fragment.normalCount == 2) {
				fragment.cloudCount = 0;
				Toast.makeText(fragment.getActivity(), "云专区商品不能与普通商品同时购买", Toast.LENGTH_LONG).show();
				return;
			}
		}

		CartViewHolder secondHolder = (CartViewHolder) v.getTag();
		// The holder comes from the row's tag, and the toggled state is stored by position so
		// recycled rows redraw correctly.
		secondHolder.checkBox.toggle();

		// 根据用户点击的状态与当前产品的ID来刷新数据
		fragment.cloudAdapter.getCheckStates().put(position,
				secondHolder.checkBox.isChecked());
		if (!fragment.editMode) {

			if (secondHolder.checkBox.isChecked()) {

				// The amounts added are the cloud adapter's per-row totals for this position.
				// Unchecking later subtracts the values it reports at that time, so the totals
				// balance only if those values are unchanged in between.
				fragment.totalPrice += fragment.cloudAdapter.getTotalAmount(position);
				fragment.totalMemberPrice += fragment.cloudAdapter.getCashTotal(position);
				fragment.totalIntegral += fragment.cloudAdapter.getPointsTotal(position);

				if (!fragment.cloudIds.contains(fragment.cloudItems.get(position)
						.getSpecID())) {
					fragment.cloudIds.add(fragment.cloudItems.get(position).getSpecID());
				}
			} else {
				fragment.totalPrice -= fragment.cloudAdapter.getTotalAmount(position);
				fragment.totalMemberPrice -= fragment.cloudAdapter.getCashTotal(position);
				fragment.totalIntegral -= fragment.cloudAdapter.getPointsTotal(position);

				if (fragment.cloudIds.contains(fragment.cloudItems.get(position)
						.getSpecID())) {
					fragment.cloudIds.remove(fragment.cloudItems.get(position)
							.getSpecID());
				}

				// Clearing cloudCount when no cloud row is checked lets normal goods be selected
				// again.
				if (fragment.cloudIds.size() == 0) {
					fragment.cloudCount = 0;
				}

			}
			Message msg = Message.obtain();
			msg.arg1 = 2;
			fragment.messageHandler.sendMessage(msg);
		} else if (fragment.editMode) {
			if (secondHolder.checkBox.isChecked()) {

				if (!fragment.selectedIds.contains(fragment.cloudItems.get(position).getSpecID())) {
					fragment.selectedIds.add(fragment.cloudItems.get(position).getSpecID());
				}

			} else {
				if (fragment.selectedIds.contains(fragment.cloudItems.get(position).getSpecID())) {
					fragment.selectedIds.remove(fragment.cloudItems.get(position).getSpecID());
				}

			}
			Message msg = Message.obtain();
			msg.arg1 = 4;
			fragment.messageHandler.sendMessage(msg);

		}

	}

}
