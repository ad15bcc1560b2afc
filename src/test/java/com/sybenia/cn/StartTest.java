/*
 * Covers the launch path, in which the splash chooses the next screen after comparing the stored
 * app version with the shop server's. splash() builds the splash and returns the intent it starts.
 * With no stored version, the first run goes to a three-page guide whose last page leads to the
 * four-tab main screen, and a second splash then goes straight to main. With the stored 1.14 and
 * the server at 1.2, the splash shows a forced update dialog, downloads the package with a
 * progress bar and starts the package installer on the saved file.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.GuideActivity;
import com.sybenia.cn.activity.MainActivity;
import com.sybenia.cn.activity.WelcomeActivity;
import com.sybenia.cn.fragment.TabMainFragment;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.shop.ShopServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, first-run guide, version check, forced update with download and install. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Screens.freshShop();
	}

	/** Starts the splash and waits for the screen it opens. */
	private static Intent splash() {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Screens.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		// the splash closes behind the screen it opens, so Back never lands on it
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	/**
	 * The "pitchon" preferences hold the version the app last stored, and the splash compares it
	 * with the server's.
	 */
	private static void setVersion(String v) {
		RuntimeEnvironment.getApplication().getSharedPreferences("pitchon", Context.MODE_PRIVATE).edit()
				.putString("version", v).commit();
	}

	@Test
	public void firstRunGuideThenMain() {
		Intent next = splash();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		View enter = guide.findViewById(R.id.iv_into);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		// The enter button only shows once the third and last guide page is current.
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		Intent main = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		assertEquals("首页\n分类\n购物车\n我的\n", Screens.texts(screen.findViewById(R.id.radioGroup)));
		assertTrue(screen.getSupportFragmentManager().findFragmentByTag("0") instanceof TabMainFragment);
		// The home tab loads in the background; waiting for the loading flag to clear lets that
		// finish before the next splash.
		Screens.waitFor(() -> !LoadingDialog.loading);
		// the first run stored the version: the next start checks it, and none is newer
		assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void newerVersionDownloadsAndInstalls() {
		setVersion("1.14");
		ShopServer.setVersion("1.2");
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		// Back leaves the update dialog open, and its other button reads "退出程序" instead of
		// skipping the update.
		update.onBackPressed();
		assertTrue(update.isShowing());
		assertEquals("退出程序", ((TextView) update.findViewById(R.id.tv_noupdate)).getText().toString());
		assertEquals("1.修复已知问题\n2.优化购物体验", ((TextView) update.findViewById(R.id.tv_context)).getText().toString());
		update.findViewById(R.id.tv_update).performClick();
		assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
		// The download dialog appears only once the update is accepted.
		Dialog download = ShadowAlertDialog.getLatestAlertDialog();
		ProgressBar bar = (ProgressBar) download.findViewById(R.id.progressBarPlan);
		// The bar counts in units of 1024 bytes: its max of 1024 matches the 1024 × 1024-byte file
		// checked at the end.
		assertEquals(1024, bar.getMax());

		// The installer is only started after the download has finished, so the bar and label are
		// full by then.
		Screens.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent install = shadowOf(welcome).getNextStartedActivity();
		assertEquals(1024, bar.getProgress());
		assertEquals("1024", ((TextView) download.findViewById(R.id.textNowPlan)).getText().toString());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The package is saved as SybeNia.apk at the external storage root and opened with the
		// package-archive MIME type.
		assertEquals("file://" + Environment.getExternalStorageDirectory() + "/SybeNia.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(1024 * 1024, new File(install.getData().getPath()).length());
	}
}
