/*
 * Switches OrderFragmentActivity's tabHost to the tab matching the checked radio button,
 * radioButton1 through radioButton5 selecting tabs 0 to 4; other ids change nothing.
 */
package com.sybenia.cn.activity;

import android.widget.RadioGroup;

import com.itxiaoniao.cn.sybenia.R;

class OrderFragmentTabListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderFragmentActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity 调用者，即宿主
	 */
	OrderFragmentTabListener(OrderFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.radioButton1 :
				// Tabs must be added to tabHost in the same order as the buttons for this mapping
				// to open the right page.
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
			case R.id.radioButton5 :
				activity.tabHost.setCurrentTab(4);
				break;

		}
	}

}
