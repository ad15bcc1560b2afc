package com.sybenia.cn.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

public class OrderFragmentActivity$TabsAdapter extends FragmentPagerAdapter
		implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	private final Context context;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	private final RadioGroup radioGroup;

	private final ArrayList<FragmentTabSpec> tabs = new ArrayList<FragmentTabSpec>();

	public OrderFragmentActivity$TabsAdapter(FragmentActivity activity,
			TabHost tabHost, ViewPager pager, RadioGroup radioGroup) {
		super(activity.getSupportFragmentManager());
		context = activity;
		this.tabHost = tabHost;
		this.viewPager = pager;
		// 标签按钮组
		this.radioGroup = radioGroup;
		// The tab and page listeners call each other. The loop stops because neither TabHost nor
		// ViewPager reports a switch to the position already shown.
		this.tabHost.setOnTabChangedListener(this);
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new PagerTabContentFactory(context));
		String tag = tabSpec.getTag();

		FragmentTabSpec info = new FragmentTabSpec(tag, clss, args);
		// Page positions follow the order of addTab calls and must match the tab host and radio
		// group indices.
		tabs.add(info);
		tabHost.addTab(tabSpec);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		FragmentTabSpec info = tabs.get(position);
		// Builds a new fragment whenever the pager asks for one; the class needs a public
		// no-argument constructor.
		return Fragment.instantiate(context, info.targetClass.getName(),
				info.args);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 切换标签时暂时阻止标签栏抢占焦点
		TabWidget widget = tabHost.getTabWidget();
		int oldFocusability = widget.getDescendantFocusability();
		widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		tabHost.setCurrentTab(position);
		// Restoring the old value limits the block to this one switch.
		widget.setDescendantFocusability(oldFocusability);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabChanged(String tabId) {
		int position = tabHost.getCurrentTab();
		viewPager.setCurrentItem(position);
		// The radio group's child at each position must be a RadioButton, or this cast throws.
		RadioButton button = (RadioButton) radioGroup.getChildAt(position);
		button.setChecked(true);
	}

}
