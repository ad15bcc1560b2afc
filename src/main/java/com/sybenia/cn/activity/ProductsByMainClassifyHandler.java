package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.sybenia.cn.adapter.ClassifyFilterAdapter;
import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;

import java.util.ArrayList;

class ProductsByMainClassifyHandler extends Handler {
	final ProductsByMainClassifyActivity activity;

	ProductsByMainClassifyHandler(ProductsByMainClassifyActivity productsByMainClassifyActivity) {
		this.activity = productsByMainClassifyActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 codes: 1 classify list ready, 2 product list replaced, 3 show spec popup, 4
		// quantity changed, 5 page appended.
		switch (msg.arg1) {
		case 1:
			// 二级分类加载完成，显示分类列表后加载商品
			activity.classifyAdapter = new ClassifyFilterAdapter(activity, activity.classifyRes.getList());
			activity.classifyList.setAdapter(activity.classifyAdapter);

			// Products load only after the classify list is in place. The loading dialog stays
			// open until case 2.
			activity.loadProducts(activity.page);
			break;
		case 2:
			// obj holds the answer for one page, and products is that page only.
			activity.productRes = (ProductRes) msg.obj;
			activity.products = activity.productRes.getGoodsList();
			activity.loading = false;
			activity.moreProducts = new ArrayList<Product>();
			activity.moreProducts.addAll(activity.products);
			activity.productAdapter = new ProductAdapter(activity, activity.moreProducts);
			activity.gridView.setAdapter(activity.productAdapter);
			activity.refreshGridView.onRefreshComplete();
			LoadingDialog.dismiss();
			break;
		case 3:
			activity.showSpecPopup();
			break;
		case ProductsByMainClassifyActivity.CHANGE_QUANTITY:
			activity.specCountView.setText(activity.quantity + "");
			break;
		case 5:
			activity.productRes = (ProductRes) msg.obj;
			activity.products = activity.productRes.getGoodsList();
			activity.loading = false;
			activity.moreProducts.addAll(activity.products);
			// An empty page lies past the last one: the number steps back, so the next load asks
			// for that page again rather than for ever further ones.
			if (activity.products.isEmpty())
				activity.page--;
			activity.productAdapter.notifyDataSetChanged();
			activity.refreshGridView.onRefreshComplete();
			break;
		}
	}
}
