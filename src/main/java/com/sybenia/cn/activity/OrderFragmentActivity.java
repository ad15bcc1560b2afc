/*
 * Shows the user's orders on five pages, one fragment class each, in a ViewPager kept in step with
 * a TabHost and a RadioGroup of tab buttons. TabsAdapter serves as the pager adapter and also
 * listens to both the pager and the tabs. A swipe selects the matching tab, and a tab change moves
 * the pager and checks the radio button at the same index. The activity also routes returned
 * results to the fragment that started the request and restores the selected tab after recreation.
 */
package com.sybenia.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.fragment.OrderState1Fragment;
import com.sybenia.cn.fragment.OrderState2Fragment;
import com.sybenia.cn.fragment.OrderState3Fragment;
import com.sybenia.cn.fragment.OrderState4Fragment;
import com.sybenia.cn.fragment.OrderState5Fragment;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面
 *
 */
public class OrderFragmentActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Relies on one shared index: the position in tabs, the TabHost tab, the pager item and the
	 * RadioGroup child must all match. Each RadioGroup child at a tab index must be a RadioButton.
	 */
	public static class TabsAdapter extends FragmentPagerAdapter
			implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

		private final Context context;
		private final TabHost tabHost;
		private final ViewPager viewPager;
		private final RadioGroup radioGroup;

		/**
		 * Order of insertion defines page order, so the addTab calls set both the page and tab
		 * positions.
		 */
		private final ArrayList<FragmentTabSpec> tabs = new ArrayList<FragmentTabSpec>();

		public TabsAdapter(FragmentActivity activity,
				TabHost tabHost, ViewPager pager, RadioGroup radioGroup) {
			super(activity.getSupportFragmentManager());
			context = activity;
			this.tabHost = tabHost;
			this.viewPager = pager;
			// 标签按钮组
			this.radioGroup = radioGroup;
			// The constructor wires itself to the host and pager, so the TabsAdapter must be built
			// after tabHost.setup().
			this.tabHost.setOnTabChangedListener(this);
			this.viewPager.setAdapter(this);
			this.viewPager.setOnPageChangeListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			// TabHost requires content for each spec before addTab accepts it, and the factory
			// supplies it.
			tabSpec.setContent(new PagerTabContentFactory(context));
			String tag = tabSpec.getTag();

			FragmentTabSpec info = new FragmentTabSpec(tag, clss, args);
			tabs.add(info);
			tabHost.addTab(tabSpec);
			// Notifies the pager after each add so getCount reflects the new tab.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when it has no fragment stored for the
			// position, so each page class is instantiated from its name with the stored args.
			FragmentTabSpec info = tabs.get(position);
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
			// Restores the saved setting so the blocking lasts only for the tab switch.
			widget.setDescendantFocusability(oldFocusability);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onTabChanged(String tabId) {
			// Uses the host's current index, not tabId, to keep the pager and the radio buttons on
			// the same position.
			int position = tabHost.getCurrentTab();
			viewPager.setCurrentItem(position);
			RadioButton button = (RadioButton) radioGroup.getChildAt(position);
			button.setChecked(true);
		}

	}

	private TabsAdapter tabsAdapter;
	/**
	 * Array order sets tab indices 0 to 4 and their tags "0" to "4".
	 */
	private final Class[] fragmentClasses = {OrderState1Fragment.class,
			OrderState2Fragment.class,
			OrderState3Fragment.class,
			OrderState4Fragment.class,
			OrderState5Fragment.class,
	};
	public String currentTab = "";
	TabHost tabHost;
	public FragmentManager fragmentManager;
	private TextView titleView;
	private ImageView backButton;
	// 标签按钮组
	private RadioGroup radioGroup;
	// viewpager
	private ViewPager viewPager;

	/**
	 * 初始化页面
	 */
	private void initViews() {
		// 标题栏目设置
		titleView = (TextView) findViewById(R.id.txtTitle);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView.setText("我的订单");
		backButton.setOnClickListener(this);

		// 滑页容器
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id must be set up before any tab is added.
		tabHost.setup();
		// 滑页
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// 标签按钮
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tabsAdapter = new TabsAdapter(this, tabHost, viewPager, radioGroup);
		// 初始化
		for (int i = 0, length = fragmentClasses.length; i < length; i++) {
			// Tags are the indices "0" to "4"; onSaveInstanceState stores the current tag and
			// onCreate restores it. The adapter adds each tab to the host once, beside its page.
			tabsAdapter.addTab(tabHost.newTabSpec(i + "").setIndicator(i + ""),
					fragmentClasses[i], null);
		}
		radioGroup.setOnCheckedChangeListener(new OrderFragmentTabListener(this));
	}

	/**
	 * 处理回调结果
	 */
	private void dispatchResult(Fragment f, int requestCode, int resultCode,
			Intent data) {
		// Keeps only the low 16 bits, the code the fragment itself used. Each child fragment below
		// receives the same masked code through recursion.
		requestCode &= 0x0000ffff;
		f.onActivityResult(requestCode, resultCode, data);
		List<Fragment> list = f.getChildFragmentManager().getFragments();

		if (list != null) {
			for (Fragment clildFragment : list) {
				if (clildFragment != null) {
					dispatchResult(clildFragment, requestCode, resultCode, data);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FragmentManager fm = getSupportFragmentManager();
		// 高16位为发起请求的Fragment序号加一
		int index = requestCode >> 16;
		if (index != 0) {
			index--;
			// An index outside the manager's fragment list drops the result silently.
			if (fm.getFragments() == null || index < 0
					|| index >= fm.getFragments().size()) {
				return;
			}
			Fragment f = fm.getFragments().get(index);
			if (f != null) {
				dispatchResult(f, requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Result code 3 is set before finish so the caller receives it.
			setResult(3);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_order);
		// 初始化
		initViews();
		this.fragmentManager = getSupportFragmentManager();
		if (savedInstanceState != null) {
			// Restores the tag saved in onSaveInstanceState, one of "0" to "4".
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}
}
