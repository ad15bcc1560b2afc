/*
 * Binds shopping cart items to list rows and computes the per-row prices. Each row shows the
 * retail price (spec price plus integral), the member price split into cash and points, their
 * totals for the current count, and the product image loaded through FinalBitmap. Checked states
 * live in a map keyed by position, filled with false for each item at construction. Each bind
 * attaches new count listeners that reach back to this adapter's list and fragment to change
 * quantities and totals.
 */
package com.sybenia.cn.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.vo.ShopCartRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ShoppingCartCloudAdapter extends BaseAdapter {

	/**
	 * The count listeners also read this list by position, so its order must match the rows.
	 */
	List<ShopCartRes> cartItems;
	LayoutInflater inflater;
	Context context;
	FinalBitmap imageLoader;
	final TabShoppingCartFragment cartFragment;

	/**
	 * Keyed by row position, not by item id, so it matches the list only while items keep their
	 * positions.
	 */
	private HashMap<Integer, Boolean> checkedStates;

	public ShoppingCartCloudAdapter(TabShoppingCartFragment cartFragment, Context context,
			List cartItems) {

		this.cartFragment = cartFragment;
		this.context = context;
		this.cartItems = cartItems;

		inflater = LayoutInflater.from(context);

		imageLoader = FinalBitmap.create(context);
		// Shown while a product image loads.
		imageLoader.configLoadingImage(R.drawable.errorlogo);

		checkedStates = new HashMap<Integer, Boolean>();
		initCheckStates();
	}

	/**
	 * The retail total is the spec price plus the integral, times the count; a price of 10, an
	 * integral of 2 and a count of 3 give 36.
	 */
	public Float getTotalAmount(int position) {
		return (cartItems.get(position).getSpecPrice() + cartItems.get(position)
				.getIntegral()) * cartItems.get(position).getCount();

	}

	/**
	 * Puts false for each position from 0 to size minus 1, overwriting any earlier state for those
	 * positions.
	 */
	public void initCheckStates() {
		for (int i = 0; i < cartItems.size(); i++) {

			checkedStates.put(i, false);
		}
	}

	/**
	 * Cash part of the member total: spec price times count, so 30 for a price of 10 and a count
	 * of 3.
	 */
	public Float getCashTotal(int position) {
		return cartItems.get(position).getSpecPrice()
				* cartItems.get(position).getCount();

	}

	public HashMap<Integer, Boolean> getCheckStates() {
		return checkedStates;
	}

	/**
	 * Points part of the member total: integral times count, so 6 for an integral of 2 and a count
	 * of 3.
	 */
	public Float getPointsTotal(int position) {
		return cartItems.get(position).getIntegral()
				* cartItems.get(position).getCount();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return cartItems != null ? cartItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cartItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CartViewHolder holder = null;
		// Only a new row inflates the layout and looks up its views; recycled rows take the holder
		// from their tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_cart, null);
			holder = new CartViewHolder(cartFragment);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_product);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_product);
			holder.specView = (TextView) convertView
					.findViewById(R.id.tv_spec);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_cash);
			holder.memberPriceView = (TextView) convertView
					.findViewById(R.id.tv_together);
			holder.addView = (TextView) convertView.findViewById(R.id.tv_add);
			holder.plusView = (TextView) convertView.findViewById(R.id.tv_plus);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.tv_item_total);
			holder.pointsTotalView = (TextView) convertView
					.findViewById(R.id.tv_item_together);
			holder.countView = (TextView) convertView
					.findViewById(R.id.et_count);

			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}

		holder.nameView.setText(cartItems.get(position).getProductName());
		holder.specView.setText(cartItems.get(position).getSpecName());
		// The retail unit price adds the integral to the spec price, while the member price shows
		// the two apart as cash plus points.
		holder.priceView.setText("零售价:￥"
				+ (cartItems.get(position).getSpecPrice() + cartItems
						.get(position).getIntegral()));
		holder.memberPriceView.setText("会员价:￥"
				+ cartItems.get(position).getSpecPrice() + "+"
				+ cartItems.get(position).getIntegral() + "积分");
		holder.totalView.setText("零售价:￥" + getTotalAmount(position));
		holder.pointsTotalView.setText("会员价:￥" + getCashTotal(position) + "+"
				+ getPointsTotal(position) + "积分");
		holder.countView.setText(cartItems.get(position).getCount() + "");

		// The image path is appended to a fixed base URL.
		imageLoader.display(holder.imageView,
				"http://www.shop.example" + cartItems.get(position).getImgPath());

		// New listeners are attached on each bind with the current position, since a recycled row
		// may now show another item.
		holder.addView.setOnClickListener(new CartCloudCountClickListener(this,
				holder, position));

		holder.plusView.setOnClickListener(new CartCloudCountClickListener(this,
				holder, position));

		// The checkbox is set from the stored state on every bind, so a recycled row doesn't keep
		// the previous item's tick.
		holder.checkBox.setChecked(getCheckStates().get(position));

		return convertView;
	}

}
