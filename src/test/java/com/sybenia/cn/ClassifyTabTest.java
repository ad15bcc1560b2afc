/*
 * Checks the classify tab of the main screen. After the second tab button is clicked, the left
 * list shows five groups and the right grid shows the first group's second-level classifies.
 * Choosing another group refills the same grid, and tapping a classify starts its product screen
 * with the classify's id and name as extras.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.ProductsByClassifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The classify tab shows the groups, a group's second classifies, and opens a classify. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTabTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	@Test
	public void groupsThenSecondClassifiesThenProductsOfClassify() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait first checks that the grid can be found at all and only then reads its adapter,
		// since the grid may not exist right after the click.
		a.findViewById(R.id.radioGroup).findViewById(R.id.radioButton2).performClick();
		Screens.waitFor(() -> a.findViewById(R.id.rightList) != null
				&& ((GridView) a.findViewById(R.id.rightList)).getAdapter() != null);
		ListView left = a.findViewById(R.id.leftList);
		GridView right = a.findViewById(R.id.rightList);
		assertEquals(List.of("数码家电", "服装鞋帽", "食品饮料", "家居日用", "美妆个护"), Screens.cells(left));
		assertEquals(List.of("手机", "电脑"), Screens.cells(right));

		// Group 1 refills the same grid object, which is why the right variable is reused.
		left.performItemClick(null, 1, 1);
		assertEquals(List.of("男装", "女装"), Screens.cells(right));

		right.performItemClick(null, 1, 1);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductsByClassifyActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("222", started.getStringExtra("ID"));
		assertEquals("女装", started.getStringExtra("NAME"));
	}
}
