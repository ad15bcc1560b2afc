/*
 * Maps four radio buttons to tab indexes 0 through 3 of the activity's tab host, so checking a
 * button switches the visible tab.
 */
package com.sybenia.cn.activity;

import android.widget.RadioGroup;

import com.itxiaoniao.cn.sybenia.R;

class TabMemberManageRadioListener implements RadioGroup.OnCheckedChangeListener {
	final TabMemberManageActivity activity;
	
	TabMemberManageRadioListener(TabMemberManageActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, leaves the current tab
		// unchanged.
		switch(checkedId){
		case R.id.radioButton1:
			activity.tabHost.setCurrentTab(0);
			break;
		case R.id.radioButton2:
			activity.tabHost.setCurrentTab(1);
			break;
		case R.id.radioButton3:
			activity.tabHost.setCurrentTab(2);
			break;
		case R.id.radioButton4:
			activity.tabHost.setCurrentTab(3);
			break;
		}
	}
}
