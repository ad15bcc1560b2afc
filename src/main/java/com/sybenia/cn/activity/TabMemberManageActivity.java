/*
 * Hosts four member-management pages in a swipeable ViewPager kept in step with a TabHost and a
 * RadioGroup. TabsAdapter is both the pager's adapter and the listener for tab and page changes: a
 * swipe selects the matching tab, and a tab change moves the pager and checks the radio button at
 * the same index. initViews must run before onCreate restores the saved tab, because the tags only
 * exist once the tabs are added. Activity results meant for fragments are routed by hand to the
 * fragment encoded in the request code.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.fragment.MemberAccountsFragment;
import com.sybenia.cn.fragment.MemberAddressFragment;
import com.sybenia.cn.fragment.MemberInformationFragment;
import com.sybenia.cn.fragment.MemberPwdFragment;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class TabMemberManageActivity extends FragmentActivity {

    /**
     * Owns the list of tab specs behind getCount and getItem; tab order, page order and radio
     * button order all follow the order of addTab calls.
     */
    public static class TabsAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
            TabHost.OnTabChangeListener {
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        private final RadioGroup radioGroup;
        private final ArrayList<FragmentTabSpec> tabInfos = new ArrayList<FragmentTabSpec>();

        public TabsAdapter(FragmentActivity activity, TabHost host, ViewPager viewPager, RadioGroup radioGroup) {
            super(activity.getSupportFragmentManager());
            this.context = activity;
            this.tabHost = host;
            this.viewPager = viewPager;
            this.radioGroup = radioGroup;
            // Registering itself on the host and the pager here means every tab added later is
            // wired with no further setup.
            this.tabHost.setOnTabChangedListener(this);
            this.viewPager.setAdapter(this);
            this.viewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec spec, Class<?> clss, Bundle args) {
            spec.setContent(new PagerTabContentFactory(context));
            String tag = spec.getTag();

            FragmentTabSpec tabInfo = new FragmentTabSpec(tag, clss, args);

            // The spec is stored before tabHost.addTab, because adding the first tab makes the
            // TabHost select it and fire onTabChanged, which moves the pager to a page the adapter
            // must already count.
            tabInfos.add(tabInfo);

            tabHost.addTab(spec);
            // Tells the pager that the page count has grown by one.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            FragmentTabSpec tabInfo = tabInfos.get(position);
            // A fresh fragment is built from the stored class name and arguments;
            // FragmentPagerAdapter calls this only for pages it has no fragment for yet.
            return Fragment.instantiate(context, tabInfo.targetClass.getName(), tabInfo.args);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            TabWidget widget = tabHost.getTabWidget();
            // Descendant focus is blocked while the tab is switched, so syncing the tab after a
            // swipe cannot pull focus into the tab widget; the old setting is restored right
            // after.
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // This leads to onTabChanged, which sets the pager to the page it already shows and
            // checks the matching radio button.
            tabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public void onTabChanged(String tabId) {
            int position = tabHost.getCurrentTab();
            viewPager.setCurrentItem(position);
            // The RadioGroup's children must be RadioButtons in tab order; child i is checked for
            // tab i, and a missing child would fail here.
            RadioButton clickedRb = (RadioButton) radioGroup.getChildAt(position);
            clickedRb.setChecked(true);
        }
    }

    TabsAdapter tabsAdapter;
    TabHost tabHost;
    public String tabTag = "";
    public FragmentManager fragmentManager;
    /**
     * Array order fixes each page's index, tag and radio position: MemberInformationFragment 0,
     * MemberAccountsFragment 1, MemberPwdFragment 2, MemberAddressFragment 3.
     */
    private final Class[] fragmentClasses = new Class[] { MemberInformationFragment.class,
            MemberAccountsFragment.class, MemberPwdFragment.class, MemberAddressFragment.class};
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private TextView titleView;
    private ImageView backView;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txtTitle);
        titleView.setText("信息管理");
        // 返回
        backView = (ImageView) findViewById(R.id.iv_back);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup must run before any tab is added to a TabHost found by id.
        tabHost.setup();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Building the adapter also installs it on the pager and hooks its listeners, so it has to
        // exist before the tab loop.
        tabsAdapter = new TabsAdapter(this, tabHost, viewPager, radioGroup);

        // 选项卡
        int len = fragmentClasses.length;
        for (int i = 0; i < len; i++) {
            // Tags and indicators are the index as text ("0" to "3"), so a tag saved on rotation
            // maps straight back to a position. The adapter adds each tab to the host once, beside its page.
            tabsAdapter.addTab(tabHost.newTabSpec("" + i).setIndicator("" + i), fragmentClasses[i], null);
        }

        radioGroup.setOnCheckedChangeListener(new TabMemberManageRadioListener(this));

        backView.setOnClickListener(new TabMemberManageBackListener(this));

    }

    private void dispatchActivityResult(Fragment frg, int requestCode, int resultCode, Intent data) {
        // Only the low 16 bits are the fragment's own request code, e.g. 0x20005 gives 5; the same
        // masked code is passed down to every nested child.
        frg.onActivityResult(requestCode & 0xFFFF, resultCode, data);
        // Recursion walks each child fragment manager, so fragments nested at any depth receive
        // the result; null list entries are skipped.
        List<Fragment> fragments = frg.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    dispatchActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The high 16 bits hold the fragment's index plus one, e.g. 0x20005 gives 2 and so the
        // fragment at index 1; 0 means the request came from the activity itself and nothing is
        // forwarded.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // No fragment list, or an index outside it, drops the result.
            if (fragmentManager.getFragments() == null || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                return;
            }

            Fragment frg = fragmentManager.getFragments().get(index);
            if (frg != null) {
                dispatchActivityResult(frg, requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_member_message);

        initViews();

        fragmentManager = getSupportFragmentManager();

        if (savedInstanceState != null) {
            // Restoring by tag works because tags are the tab indexes as text, so "2" selects the
            // third tab and, through onTabChanged, its page and radio button.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current tag is saved so onCreate can reselect the same tab when the activity is
        // recreated.
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

}
