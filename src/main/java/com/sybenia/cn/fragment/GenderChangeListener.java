/*
 * Maps the checked radio button to the fragment's sex field: the first button gives 0 and the
 * second gives 1. Any other id leaves the field unchanged.
 */
package com.sybenia.cn.fragment;

import android.widget.RadioGroup;

import com.itxiaoniao.cn.sybenia.R;

class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MemberInformationFragment fragment;
	
	GenderChangeListener(MemberInformationFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.radioButton1:
			fragment.sex = 0;
			break;
		case R.id.radioButton2:
			fragment.sex = 1;
			break;
		}

	}

}
