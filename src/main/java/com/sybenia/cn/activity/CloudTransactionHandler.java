/*
 * Updates the trade grid on the main thread according to arg1. Value 1 builds a new
 * TransactionAdapter over activity.integrals and sets it on the grid. Value 2 refreshes the
 * existing adapter after more rows were appended and ends the refresh animation.
 */
package com.sybenia.cn.activity;

import android.os.Handler;
import android.os.Message;

class CloudTransactionHandler extends Handler {

	final CloudTransactionActivity activity;

	CloudTransactionHandler(CloudTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			activity.gridView = activity.refreshView
					.getRefreshableView();
			activity.adapter = new TransactionAdapter(activity, activity,
					activity.integrals);
			activity.gridView.setAdapter(activity.adapter);
			break;
		case 2:
			// The adapter holds the same list that the load task appended to, so a notify is
			// enough to show the new rows.
			activity.adapter.notifyDataSetChanged();
			activity.refreshView.onRefreshComplete();
			break;
		}
	}

}
