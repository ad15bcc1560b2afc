/*
 * Builds the web-view ad screen with a URL extra and checks three things: the WebView loaded that
 * URL, the installed WebViewClient takes over a followed link and loads it in the same view, and
 * the back button finishes the activity. Robolectric's ShadowWebView records the last URL loaded,
 * which is what the assertions read.
 */
package com.sybenia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.itxiaoniao.cn.sybenia.R;
import com.sybenia.cn.activity.ShowWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The ad page opened from a type-2 banner loads its URL, follows links in place, closes. */
@RunWith(RobolectricTestRunner.class)
public class AdPageTest {

	@Test
	public void loadsBannerUrlFollowsLinksAndCloses() {
		String url = "http://www.shop.example/mall/appurl/toAds.action?id=32";
		ShowWebViewActivity a = Robolectric.buildActivity(ShowWebViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowWebViewActivity.class).putExtra("URL", url))
				.setup().get();
		WebView web = a.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(url, shadow.getLastLoadedUrl());

		String link = "http://www.shop.example/mall/appurl/toDetails.action?goodsId=1001";
		// A true return means the client handled the link itself; the next check shows it did so
		// by loading the link into the same WebView instead of leaving it to the system.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadow.getLastLoadedUrl());
		// Following a link must not close the screen; only the back button below does.
		assertFalse(a.isFinishing());

		a.findViewById(R.id.iv_back).performClick();
		assertTrue(a.isFinishing());
	}
}
