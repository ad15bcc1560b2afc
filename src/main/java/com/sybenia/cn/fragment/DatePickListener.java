/*
 * Copies the date chosen in a picker dialog into the fragment's birth fields, then sends arg1 2 to
 * the detail handler so the shown birthday can be refreshed.
 */
package com.sybenia.cn.fragment;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.DatePicker;

class DatePickListener implements DialogInterface.OnClickListener {
	private final DatePicker datePicker;
	final MemberInformationFragment fragment;

	DatePickListener(MemberInformationFragment fragment, DatePicker picker) {
		datePicker = picker;
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {

		fragment.birthYear = datePicker.getYear();
		// DatePicker months are zero-based, so March arrives as 2 and is stored as 3.
		fragment.birthMonth = datePicker.getMonth() + 1;
		fragment.birthDay = datePicker.getDayOfMonth();

		Message msg = Message.obtain();
		msg.arg1 = 2;

		fragment.detailHandler.sendMessage(msg);
	}
}
