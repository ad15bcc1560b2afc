/*
 * Dialog button handler that deletes each settled spec from the local product table, closes the
 * database and opens the order list with request code 3.
 */
package com.sybenia.cn.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ClearCartDialogListener implements DialogInterface.OnClickListener {
	final SettlementByCloudAreaActivity activity;

	ClearCartDialogListener (SettlementByCloudAreaActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Runs one DELETE per spec id. An empty list deletes nothing, but the database is still
		// closed.
		for (int i = 0; i < activity.specIds.size(); i++) {
			activity.database.execSQL("DELETE FROM product WHERE spec_id = ?", new Object [] { activity.specIds.get(i) });
		}
		activity.database.close();
		
		Intent intent = new Intent(activity, OrderFragmentActivity.class);	
		activity.startActivityForResult(intent, 3);
	}
}
