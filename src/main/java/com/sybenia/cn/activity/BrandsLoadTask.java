package com.sybenia.cn.activity;

import android.os.Message;

import com.sybenia.cn.api.ApiClient;

import java.util.ArrayList;

class BrandsLoadTask implements Runnable {

	final BrandsListActivity activity;

	BrandsLoadTask(BrandsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.brandRes = ApiClient.getAllBrands();
		activity.allBrands = activity.brandRes.getBrandsList();

		Message msg = Message.obtain();
		if (activity.firstLoad) {// 第一次加载
			activity.brandList = new ArrayList<>();
			activity.brandList.addAll(activity.allBrands);
			msg.arg1 = 1;
		} else if (!activity.firstLoad) {// 加载更多的情况
			activity.brandList.addAll(activity.allBrands);
			msg.arg1 = 2;
		}
		activity.handler.sendMessage(msg);
	}
}
