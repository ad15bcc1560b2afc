/*
 * Drives the search screen under Robolectric against the shop server, which is put back to its
 * seed before each test. A keyword search fills the goods grid with a first page of six cells. An
 * onScroll call that reports the last cell as visible asks for the next page. A click on a cell
 * starts the product screen with that goods' id and name. A pull-down puts a new adapter holding
 * only the first page again. The second test checks that reaching the end twice while a page is
 * still loading adds just one page.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.DetailsByProductActivity;
import com.sybenia.cn.activity.SearchActivity;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** Keyword → goods grid, next page at the last item, pull-down reload, open a product. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	/**
	 * Each cell's text is the name line followed by the price line, for example "星光手机A1\n￥1099.0",
	 * so the first line is the goods name.
	 */
	static List<String> names(GridView grid) {
		return Screens.cells(grid).stream().map(c -> c.split("\n")[0]).collect(Collectors.toList());
	}

	@Test
	public void keywordFillsGridPagesReloadsAndOpensProduct() {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		PullToRefreshGridView pull = a.findViewById(R.id.gv_product);
		GridView grid = pull.getRefreshableView();
		((EditText) a.findViewById(R.id.et_search)).setText("手机");
		a.findViewById(R.id.txtRight).performClick();
		// The search answer arrives in the background, and the grid only gets an adapter once it
		// has landed.
		Screens.waitFor(() -> grid.getAdapter() != null);
		assertEquals("星光手机A1\n￥1099.0", Screens.cells(grid).get(0));
		assertEquals(List.of("星光手机A1", "星光手机A2", "星光手机A3", "星光手机Pro", "星光手机Mini", "星光手机Max"), names(grid));

		// First visible 0 plus 6 visible equals the total of 6, so the last cell counts as on
		// screen and the next page is asked for; for this keyword it adds two goods, making 8.
		pull.onScroll(grid, 0, 6, 6);
		Screens.waitFor(() -> grid.getAdapter().getCount() == 8);
		assertEquals(List.of("星光手机Lite", "云端手机C1"), names(grid).subList(6, 8));

		// Position 7 is the eighth cell, the second-page "云端手机C1", whose id 1008 the product
		// screen must receive.
		grid.performItemClick(null, 7, 7);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailsByProductActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1008", started.getStringExtra("ID"));
		assertEquals("云端手机C1", started.getStringExtra("NAME"));

		// The pull-down reload sets a new adapter, so comparing against this one tells when the
		// reload has finished.
		ListAdapter before = grid.getAdapter();
		Screens.pullDown(pull);
		Screens.waitFor(() -> grid.getAdapter() != before);
		assertEquals(6, grid.getAdapter().getCount());
	}

	@Test
	public void lastItemShownAgainWhileAPageLoadsAsksForNoOtherPage() {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		PullToRefreshGridView pull = a.findViewById(R.id.gv_product);
		GridView grid = pull.getRefreshableView();
		a.findViewById(R.id.txtRight).performClick();
		Screens.waitFor(() -> grid.getAdapter() != null);
		// Each pass first reports a view that stops short of the end (0 + 1 < 6) and then the end
		// again, so the second pass reaches the last cell anew while the first next page is still
		// loading.
		for (int i = 0; i < 2; i++) {
			pull.onScroll(grid, 0, 1, 6);
			pull.onScroll(grid, 0, 6, 6);
		}
		Screens.waitFor(() -> grid.getAdapter().getCount() >= 12);
		// The extra 300 ms gives a second page request, had one been sent, time to land before the
		// count is checked.
		long end = System.currentTimeMillis() + 300;
		Screens.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(12, grid.getAdapter().getCount());
	}
}
