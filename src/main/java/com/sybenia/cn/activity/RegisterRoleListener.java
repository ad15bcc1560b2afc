/*
 * Keeps registerType in step with the role radio group. The first button sets it to "1" and the
 * second to "2"; any other id leaves it unchanged.
 */
package com.sybenia.cn.activity;

import android.widget.RadioGroup;

import com.itxiaoniao.cn.sybenia.R;

class RegisterRoleListener implements RadioGroup.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterRoleListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup checkedView, int id) {
		switch (id) {
			case R.id.radioButton1:
				activity.registerType = "1";
				break;
			case R.id.radioButton2:
				activity.registerType = "2";
				break;
			default:
				break;
		}
	}
}
