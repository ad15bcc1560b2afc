/*
 * Checks the brand grid screen. After its load the grid holds six brands, and a pull-down reload
 * replaces the adapter with another that holds the same six. Tapping a cell starts the brand's
 * product screen with the brand's id and name as extras. The grid itself is reached through the
 * pull-to-refresh wrapper's refreshable view.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.BrandsListActivity;
import com.sybenia.cn.activity.ProductsByBrandActivity;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every brand in the grid, pull-down reload, a tap opens the brand's products. */
@RunWith(RobolectricTestRunner.class)
public class BrandsListTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void everyBrandReloadsAndOpensBrandProducts() {
		BrandsListActivity a = Robolectric.buildActivity(BrandsListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BrandsListActivity.class)).setup().get();
		PullToRefreshGridView pull = a.findViewById(R.id.gv_brands);
		GridView grid = pull.getRefreshableView();
		Screens.waitFor(() -> grid.getAdapter() != null);
		assertEquals("品牌列表", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(6, grid.getAdapter().getCount());

		// The old adapter is kept because the reload installs a new adapter instead of changing
		// the old one, and that change is what the wait detects.
		ListAdapter before = grid.getAdapter();
		Screens.pullDown(pull);
		Screens.waitFor(() -> grid.getAdapter() != before);
		assertEquals(6, grid.getAdapter().getCount());

		// Position 1 is the second brand; its id and name travel as the ID and NAME extras.
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductsByBrandActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("12", started.getStringExtra("ID"));
		assertEquals("云端", started.getStringExtra("NAME"));
	}
}
