/*
 * Binds the normal-goods cart list, drawing each row's name, spec, unit prices, line totals, count
 * and image and wiring fresh quantity listeners. Checkbox state is kept in a map keyed by row
 * position, so recycled views redraw the right state and click listeners can update it. The three
 * total methods multiply a row's unit amounts by its count for the fragment's running totals.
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

public class ShoppingCartAdapter extends BaseAdapter {
	final TabShoppingCartFragment fragment;
	Context context;
	List<ShopCartRes> cartItems;
	LayoutInflater inflater;
	FinalBitmap bitmapLoader;

	// 用来控制CheckBox的选中状态
	private HashMap<Integer, Boolean> checkedStates;

	/**
	 * data must be non-null here, because initCheckStates reads its size, even though getCount
	 * tolerates null.
	 */
	public ShoppingCartAdapter(TabShoppingCartFragment fragment, Context context, List data) {
		this.fragment = fragment;
		this.context = context;
		this.cartItems = data;
		inflater = LayoutInflater.from(context);
		bitmapLoader = FinalBitmap.create(context);
		bitmapLoader.configLoadingImage(R.drawable.errorlogo);
		checkedStates = new HashMap<Integer, Boolean>();
		initCheckStates();
	}

	/**
	 * The retail line total is (spec price + integral) times count. For example, price 50,
	 * integral 10 and count 3 give 180, which is getMemberTotal's 150 plus getIntegralTotal's 30.
	 */
	public Float getRetailTotal(int position) {

		return (cartItems.get(position).getSpecPrice() + cartItems
				.get(position).getIntegral())
				* cartItems.get(position).getCount();
	}

	/**
	 * Marks every current position unchecked; rows added to cartItems later get no entry until
	 * this runs again.
	 */
	public void initCheckStates() {
		for (int i = 0; i < cartItems.size(); i++) {
			checkedStates.put(i, false);
		}
	}



	public Float getMemberTotal(int position) {

		return cartItems.get(position).getSpecPrice()
				* cartItems.get(position).getCount();

	}

	public HashMap<Integer, Boolean> getCheckedStates() {

		return checkedStates;
	}



	public Float getIntegralTotal(int position) {

		return cartItems.get(position).getIntegral()
				* cartItems.get(position).getCount();

	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder normalHolder; // 创建缓冲对象
		// View lookups are done and cached only for a new row. A recycled view reuses the holder
		// stored in its tag, which the cart click listeners also read.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cart, null);
			normalHolder = new CartViewHolder(fragment);
			normalHolder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_product);
			normalHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_product);
			normalHolder.specView = (TextView) convertView
					.findViewById(R.id.tv_spec);
			normalHolder.priceView = (TextView) convertView
					.findViewById(R.id.tv_cash);
			normalHolder.memberPriceView = (TextView) convertView
					.findViewById(R.id.tv_together);

			normalHolder.addView = (TextView) convertView
					.findViewById(R.id.tv_add);
			normalHolder.plusView = (TextView) convertView
					.findViewById(R.id.tv_plus);
			normalHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			normalHolder.totalView = (TextView) convertView
					.findViewById(R.id.tv_item_total);
			normalHolder.pointsTotalView = (TextView) convertView
					.findViewById(R.id.tv_item_together);
			normalHolder.countView = (TextView) convertView
					.findViewById(R.id.et_count);
			//标记对象
			convertView.setTag(normalHolder);
		} else {
			normalHolder = (CartViewHolder) convertView.getTag();
		}

		normalHolder.nameView
				.setText(cartItems.get(position).getProductName());
		normalHolder.specView.setText(cartItems.get(position)
				.getSpecName());
		// The inner parentheses make integral and spec price add as numbers before string
		// concatenation; without them the two values would be appended as text.
		normalHolder.priceView
				.setText("零售价:￥"
						+ (cartItems.get(position)
								.getIntegral() + cartItems
								.get(position).getSpecPrice()));
		normalHolder.memberPriceView.setText("会员价:￥"
				+ cartItems.get(position).getSpecPrice() + "+"
				+ cartItems.get(position).getIntegral() + "积分");

		normalHolder.totalView.setText("零售价:￥" + getRetailTotal(position));
		normalHolder.pointsTotalView.setText("会员价:￥" + getMemberTotal(position)
				+ "+" + getIntegralTotal(position) + "积分");
		normalHolder.countView.setText(cartItems.get(position).getCount()
				+ "");

		bitmapLoader.display(normalHolder.imageView,
				"http://www.shop.example"
						+ cartItems.get(position).getImgPath());

		// New listeners are created on every bind, so a recycled view never keeps a listener tied
		// to the position it showed before.
		normalHolder.addView.setOnClickListener(new CartCountClickListener(
				this, normalHolder, position));
		normalHolder.plusView.setOnClickListener(new CartCountClickListener(
				this, normalHolder, position));

		// Restored from the stored state rather than left as the recycled checkbox last showed; a
		// missing entry would throw NullPointerException on unboxing.
		normalHolder.checkBox.setChecked(getCheckedStates().get(position));

		return convertView;

	}
}
