/*
 * Dialog button listener whose click does nothing; it keeps the fragment reference but never reads
 * it.
 */
package com.sybenia.cn.fragment;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final MemberInformationFragment fragment;
	
	NoOpDialogListener(MemberInformationFragment fragment){
		this.fragment = fragment;
	}
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
