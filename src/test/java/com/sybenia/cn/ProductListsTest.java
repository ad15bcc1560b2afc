/*
 * Tests the product grid screens. The fields a, pull and grid are set by open and read by every
 * helper, so open must run first in each test. reload runs a step that swaps the grid's adapter
 * and waits for the swap. pick drives a sort or filter dropdown through reload, nextPage reports
 * the last item as visible, and pullDownAndTap reloads page 1 and then checks the intent a tap
 * starts. Each test walks one screen: its title and first page, its sorts or filters, a further
 * page, and the reload.
 */
package com.sybenia.cn;

import static com.sybenia.cn.SearchTest.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.DetailsByProductActivity;
import com.sybenia.cn.activity.ProductsByBrandActivity;
import com.sybenia.cn.activity.ProductsByClassifyActivity;
import com.sybenia.cn.activity.ProductsByCloudAreaActivity;
import com.sybenia.cn.activity.ProductsByMainClassifyActivity;
import com.sybenia.cn.activity.ProductsByMainFlagActivity;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The five product lists, each with its own load, sort, page, reload and tap code: the goods
 * the server holds for the screen's filter, reordered by the sorts, the next page appended at the
 * last item, page 1 again on a pull-down, and the product a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

	Activity a;
	PullToRefreshGridView pull;
	GridView grid;

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	void open(Class<? extends Activity> screen, int gridId, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Extras come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		a = Robolectric.buildActivity(screen, intent).setup().get();
		pull = a.findViewById(gridId);
		grid = pull.getRefreshableView();
		Screens.waitFor(() -> grid.getAdapter() != null);
	}

	/** Runs a step that replaces the grid's list and waits for the new adapter. */
	void reload(Runnable step) {
		ListAdapter before = grid.getAdapter();
		step.run();
		// Compares by identity, so the wait ends only when a new adapter instance has been set.
		Screens.waitFor(() -> grid.getAdapter() != before);
		// A page that fits the screen asks for the next one at its first layout: let that answer land.
		long end = System.currentTimeMillis() + 300;
		Screens.waitFor(() -> System.currentTimeMillis() > end);
	}

	void pick(int tab, int list, int position) {
		reload(() -> {
			// The tab click opens its dropdown, and the item click there chooses the sort or
			// filter.
			a.findViewById(tab).performClick();
			((ListView) a.findViewById(list)).performItemClick(null, position, position);
		});
		// The dropdown must be hidden again after a choice.
		assertEquals(View.GONE, a.findViewById(list).getVisibility());
	}

	void nextPage(int total) {
		int n = grid.getAdapter().getCount();
		// Reporting all n items as visible puts the last one on screen, which requests the next
		// page.
		pull.onScroll(grid, 0, n, n);
		Screens.waitFor(() -> grid.getAdapter().getCount() == total);
	}

	void pullDownAndTap(int count, int position, String id, String name) {
		reload(() -> Screens.pullDown(pull));
		// The reload returns page 1 only, however many pages were shown before it.
		assertEquals(count, grid.getAdapter().getCount());
		grid.performItemClick(null, position, position);
		Intent started = shadowOf(a).getNextStartedActivity();
		// A tap must open DetailsByProductActivity with the product's ID and NAME.
		assertEquals(DetailsByProductActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getStringExtra("ID"));
		assertEquals(name, started.getStringExtra("NAME"));
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void byBrandSortsByPriceAfterSales() {
		open(ProductsByBrandActivity.class, R.id.gv_product, "ID", "11", "NAME", "华星");
		assertEquals("华星", text(R.id.txtTitle));
		assertEquals(List.of("星光手机A1", "星光手机A2", "星光手机A3", "星光手机Pro", "星光手机Mini", "星光手机Max"), names(grid));
		// Sales item 0 sets the label "从高到低" and reorders the first page.
		pick(R.id.tv_sales, R.id.lv_sales, 0);
		assertEquals("从高到低", text(R.id.tv_sales));
		assertEquals(List.of("星光手机Pro", "星光手机A2", "星光手机Max", "星光手机A1", "星光手机A3", "星光手机Mini"), names(grid));
		// Price item 1 sorts low to high; Lite, absent from the first page before, now leads it.
		pick(R.id.tv_price, R.id.lv_price, 1);
		assertEquals("从低到高", text(R.id.tv_price));
		assertEquals(List.of("星光手机Lite", "星光手机Mini", "星光手机A3", "星光手机A1", "星光手机A2", "星光手机Max"), names(grid));
		nextPage(7);
		// The seventh product comes from page 2, and its cell shows the name and the price.
		assertEquals("星光手机Pro\n￥3299.0", Screens.cells(grid).get(6));
		grid.performItemClick(null, 6, 6);
		assertEquals("1004", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));
		// The reload keeps the price sort, so Lite (ID 1007) is first again.
		pullDownAndTap(6, 0, "1007", "星光手机Lite");
	}

	@Test
	public void byBrandReloadStillReplacesWhenTheLastItemShowsBeforeItsAnswer() {
		open(ProductsByBrandActivity.class, R.id.gv_product, "ID", "11", "NAME", "华星");
		nextPage(7);
		ListAdapter before = grid.getAdapter();
		// The pull-down is still waiting for its answer when the scrolls report first a partial
		// view and then a full view of all seven items.
		Screens.pullDown(pull);
		pull.onScroll(grid, 0, 1, 7);
		pull.onScroll(grid, 0, 7, 7);
		Screens.waitFor(() -> grid.getAdapter() != before);
		// The reload's six items must replace the list, not end up with a second page appended to
		// them.
		assertEquals(6, grid.getAdapter().getCount());
	}

	@Test
	public void byClassifyKeepsTitleAndSortsBySales() {
		open(ProductsByClassifyActivity.class, R.id.gv_product, "ID", "211", "NAME", "手机");
		assertEquals(List.of("星光手机A1", "星光手机A2", "星光手机A3", "星光手机Pro", "星光手机Mini", "星光手机Max"), names(grid));
		pick(R.id.tv_sales, R.id.lv_sales, 0);
		assertEquals(List.of("星光手机Pro", "星光手机A2", "星光手机Max", "星光手机A1", "云端手机C1", "星光手机A3"), names(grid));
		// Price item 0 sorts high to low.
		pick(R.id.tv_price, R.id.lv_price, 0);
		assertEquals(List.of("星光手机Pro", "星光手机Max", "云端手机C1", "星光手机A2", "星光手机A1", "星光手机A3"), names(grid));
		nextPage(8);
		assertEquals(List.of("星光手机Mini", "星光手机Lite"), names(grid).subList(6, 8));
		// Sorting and paging leave the title taken from the NAME extra in place.
		assertEquals("手机", text(R.id.txtTitle));
		pullDownAndTap(6, 2, "1008", "云端手机C1");
	}

	@Test
	public void byFirstClassifyFiltersBySubClassify() {
		open(ProductsByMainClassifyActivity.class, R.id.gv_product, "classifyID", "21", "classifyName", "数码家电");
		assertEquals("数码家电", text(R.id.txtTitle));
		// The sub-classify dropdown lists the children of the first classify.
		assertEquals(List.of("手机", "电脑"), Screens.cells((ListView) a.findViewById(R.id.lv_classify)));
		assertEquals(6, grid.getAdapter().getCount());
		pick(R.id.tv_sales, R.id.lv_sales, 0);
		// Two pages of the sales order hold all ten goods of the first classify.
		nextPage(10);
		assertEquals(List.of("星光手机Pro", "星光手机A2", "星光手机Max", "星光手机A1", "云端手机C1", "星光手机A3",
				"轻薄笔记本", "游戏笔记本", "星光手机Mini", "星光手机Lite"), names(grid));
		// Choosing item 1 narrows the grid to two laptops and shows the choice on the tab.
		pick(R.id.tv_classify, R.id.lv_classify, 1);
		assertEquals("电脑", text(R.id.tv_classify));
		assertEquals(List.of("轻薄笔记本", "游戏笔记本"), names(grid));
		// With the sub-classify kept, price high to low puts 游戏笔记本 first.
		pick(R.id.tv_price, R.id.lv_price, 0);
		assertEquals(List.of("游戏笔记本", "轻薄笔记本"), names(grid));
		pullDownAndTap(2, 0, "1010", "游戏笔记本");
	}

	@Test
	public void jingpinPagesAndReloads() {
		open(ProductsByMainFlagActivity.class, R.id.gv_product, "FLAG", "jingpin", "FLAGNAME", "精品推荐");
		assertEquals("精品推荐", text(R.id.txtTitle));
		// This screen hides the sort bar.
		assertEquals(View.GONE, a.findViewById(R.id.linearlayout).getVisibility());
		assertEquals(List.of("星光手机A1", "星光手机A2", "星光手机Pro", "星光手机Max", "轻薄笔记本", "男士衬衫"), names(grid));
		nextPage(8);
		assertEquals(List.of("女士连衣裙", "口红套装"), names(grid).subList(6, 8));
		grid.performItemClick(null, 7, 7);
		// The eighth item, from page 2, carries ID 1020.
		assertEquals("1020", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));
		pullDownAndTap(6, 5, "1011", "男士衬衫");
	}

	@Test
	public void cloudAreaPagesAndReloads() {
		// No extras are passed, since this screen's list needs none.
		open(ProductsByCloudAreaActivity.class, R.id.gridView);
		assertEquals("云专区", text(R.id.txtTitle));
		assertEquals("云端手机C1\n￥1999.0", Screens.cells(grid).get(0));
		assertEquals(List.of("云端手机C1", "坚果礼盒", "牛肉干", "铁观音茶", "不粘炒锅", "纯棉四件套"), names(grid));
		nextPage(8);
		assertEquals(List.of("保湿面霜", "云端茶具"), names(grid).subList(6, 8));
		grid.performItemClick(null, 6, 6);
		assertEquals("1019", shadowOf(a).getNextStartedActivity().getStringExtra("ID"));
		pullDownAndTap(6, 1, "1014", "坚果礼盒");
	}
}
