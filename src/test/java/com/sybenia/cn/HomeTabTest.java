/*
 * Walks the main screen's home tab. It waits for the home load to fill the goods grid, checks the
 * banner, dot, recommend and brand counts, and cycles through the five product tabs. It then
 * clicks each banner page, grid item, shortcut cell and the share button, and checks what each one
 * started. opened() turns the next started intent into the simple class name plus the extras
 * sorted by key, so each target is checked with one assertion; the main field must be set before
 * opened() is called.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.vo.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The home tab's banner, recommend grid, brands, classify goods, product tabs and cells. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	private MainActivity main;

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	/** The next screen the home tab opened: its class's simple name and its extras. */
	private String opened() {
		// Each call consumes one started intent. The TreeMap orders the extras by key, and the
		// regex keeps only the text after the last dot, giving for example
		// "ProductsByMainClassifyActivity {classifyID=21, classifyName=数码家电}".
		Intent i = shadowOf(main).getNextStartedActivity();
		Map<String, Object> extras = new TreeMap<>();
		if (i.getExtras() != null) for (String k : i.getExtras().keySet()) extras.put(k, i.getExtras().get(k));
		String name = i.getComponent().getClassName().replaceAll(".*\\.", "");
		return extras.isEmpty() ? name : name + " " + extras;
	}

	/**
	 * Joins the gId of each grid item with commas, or returns the empty string before an adapter
	 * is set, so waits can compare against a fixed list.
	 */
	private static String ids(GridView grid) {
		if (grid.getAdapter() == null) return "";
		List<String> l = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) l.add(((Product) grid.getAdapter().getItem(i)).getgId());
		return String.join(",", l);
	}

	@Test
	public void homeTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
		GridView products = (GridView) home.findViewById(R.id.gv_product);
		// ads, recommends, brands, first classifies, then the first classify's goods
		Screens.waitFor(() -> "1001,1002,1003,1004,1005,1006".equals(ids(products)));
		ViewPager banner = (ViewPager) home.findViewById(R.id.vp);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(3, ((LinearLayout) home.findViewById(R.id.layout_dots)).getChildCount());
		GridView recommend = (GridView) home.findViewById(R.id.gv_recommend);
		GridView brands = (GridView) home.findViewById(R.id.gv_brand);
		assertEquals(4, recommend.getAdapter().getCount());
		assertEquals(6, brands.getAdapter().getCount());

		// the five product tabs load their classify's goods
		View tabs = home.findViewById(R.id.myRodioGroup);
		// The tabs are clicked from 2 to 5 and then 1, so each click differs from the current
		// selection and the wait sees a new goods list; ending on tab 1 brings back the first
		// classify's goods.
		int[] buttons = {R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5, R.id.radioButton1};
		String[] goods = {"1011,1012,1013,1022", "1014,1015,1016", "1017,1018,1021", "1019,1020",
				"1001,1002,1003,1004,1005,1006"};
		for (int i = 0; i < 5; i++) {
			String expected = goods[i];
			tabs.findViewById(buttons[i]).performClick();
			Screens.waitFor(() -> expected.equals(ids(products)));
		}
		home.findViewById(R.id.checkMore).performClick();
		assertEquals("ProductsByMainClassifyActivity {classifyID=21, classifyName=数码家电}", opened());
		home.findViewById(R.id.tv_search).performClick();
		assertEquals("SearchActivity", opened());

		// banner pages: type 3 opens the product, type 2 the ad's web page
		banner.setCurrentItem(1, false);
		// Selecting page 1 and measuring the pager at 480×200 makes its neighbouring pages exist
		// as children. Their child order is not fixed, so the started screens are sorted before
		// they are compared.
		banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		List<String> pages = new ArrayList<>();
		for (int i = 0; i < banner.getChildCount(); i++) {
			banner.getChildAt(i).performClick();
			pages.add(opened());
		}
		pages.sort(null);
		assertEquals("[DetailsByProductActivity {ID=1004, NAME=星光手机Pro}, "
				+ "DetailsByProductActivity {ID=1014, NAME=坚果礼盒}, "
				+ "ShowWebViewActivity {URL=http://www.shop.example/mall/appurl/toAds.action?id=32}]", pages.toString());

		recommend.performItemClick(null, 1, 1);
		assertEquals("DetailsByProductActivity {ID=1009, NAME=轻薄笔记本}", opened());
		brands.performItemClick(null, 0, 0);
		assertEquals("ProductsByBrandActivity {ID=11, NAME=华星}", opened());
		// The last brand cell, position 5, opens the full brand list instead of a brand's
		// products.
		brands.performItemClick(null, 5, 5);
		assertEquals("BrandsListActivity", opened());
		products.performItemClick(null, 2, 2);
		assertEquals("DetailsByProductActivity {ID=1003, NAME=星光手机A3}", opened());

		// the ten shortcut cells
		int[] cells = {R.id.layout_classify1, R.id.layout_classify2, R.id.layout_classify3, R.id.layout_classify8,
				R.id.layout_classify9, R.id.layout_classify10};
		// Six of the ten cells start a screen; the other four, checked below, only show a toast
		// and start nothing.
		String[] screens = {"CloudProductActivity", "ProductsByCloudAreaActivity", "CloudTransactionActivity",
				"ProductsByMainFlagActivity {FLAG=jingpin, FLAGNAME=精品推荐}", "BrandsListActivity",
				"ShoppingCartActivity"};
		for (int i = 0; i < cells.length; i++) {
			home.findViewById(cells[i]).performClick();
			assertEquals(screens[i], opened());
		}
		for (int cell : new int[] {R.id.layout_classify4, R.id.layout_classify5, R.id.layout_classify6,
				R.id.layout_classify7}) {
			// The toast record is reset each time, so the check sees this cell's toast and not an
			// earlier one.
			ShadowToast.reset();
			home.findViewById(cell).performClick();
			assertEquals("功能正在更新,敬请期待！", ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(main).getNextStartedActivity());
		}

		// share goes through the chooser; the banner moves on by itself every 3 s
		home.findViewById(R.id.iv_share).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// The current page is captured first, and the wait passes once the banner has moved away
		// from it by itself.
		int page = banner.getCurrentItem();
		Screens.waitFor(() -> banner.getCurrentItem() != page);
	}
}
