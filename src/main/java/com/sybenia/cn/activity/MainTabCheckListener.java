/*
 * Maps each of the four bottom radio buttons to the tab in the same position in MainActivity's
 * tabHost, from radioButton1 to tab 0 through radioButton4 to tab 3.
 */
package com.sybenia.cn.activity;

import android.widget.RadioGroup;

import com.itxiaoniao.cn.sybenia.R;

/**
 * 类说明:  Tab切换监听器
 */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final MainActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            该监听器的宿主
	 */
	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id leaves the current tab unchanged.
		switch (checkedId) {
			case R.id.radioButton1 :
				activity.tabHost.setCurrentTab(0);// RadioButton1对应第1个栏目
				break;
			case R.id.radioButton2 :
				activity.tabHost.setCurrentTab(1);
				break;
			case R.id.radioButton3 :
				activity.tabHost.setCurrentTab(2);
				break;
			case R.id.radioButton4 :
				activity.tabHost.setCurrentTab(3);
				break;
		}
	}
}
