/*
 * Dialog button handler that deletes each listed spec from the local product table. It then closes
 * the database and opens the order screen with request code 3.
 */
package com.sybenia.cn.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ClearCartClickListener implements DialogInterface.OnClickListener {
	final SettlementActivity activity;

	ClearCartClickListener(SettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (int i = 0; i < activity.productIds.size(); i++) {
			activity.db.execSQL("DELETE FROM product WHERE spec_id = ?", new Object[] { activity.productIds.get(i) });
		}
		// The database is closed only after every delete has run.
		activity.db.close();

		Intent intent = new Intent(activity, OrderFragmentActivity.class);
		activity.startActivityForResult(intent, 3);
	}
}
