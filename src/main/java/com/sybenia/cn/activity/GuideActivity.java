/*
 * Shows a swipeable introduction of three images, with a row of dot indicators below it. initPager
 * builds one full-screen ImageView and one dot per entry in guideImages; the first dot is focused.
 * It then attaches GuideAdapter, which serves pageImages, and GuidePageChangeListener. onCreate
 * finds the enter button before initPager runs, so showEnterButton and hideEnterButton have a view
 * to change.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybenia.cn.AppManager;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

	ViewPager pager;
	
	private ImageView enterButton;
	private LinearLayout dotsLayout;
	
	/**
	 * Shared with GuideAdapter, which returns these views as pages and uses their count as the
	 * page count.
	 */
	List<ImageView> pageImages = new ArrayList<ImageView>();
	
	List<View> dotViews = null;
	int currentPage = 0;

	/**
	 * Pages appear in this order, and each entry also gets one dot.
	 */
	int[] guideImages = { R.drawable.bg_guide1, R.drawable.bg_guide2,
			R.drawable.bg_guide3 };

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.viewPager);
		dotViews = new ArrayList<View>();
		dotViews.clear();

		dotsLayout = (LinearLayout) findViewById(R.id.dots);
		// Clears old dots so that a repeat call does not add a second row.
		dotsLayout.removeAllViews();

		ImageView pageImage = null;
		LinearLayout.LayoutParams lp = null;

		View dotView = null;
		LinearLayout.LayoutParams dotLp = null;
		for (int i = 0; i < guideImages.length; i++) {

			pageImage = new ImageView(this);
			pageImage.setBackgroundResource(guideImages[i]);
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			pageImage.setLayoutParams(lp);
			pageImage.setScaleType(ImageView.ScaleType.FIT_XY);
			pageImages.add(pageImage);

			dotView = new View(this);
			// Each dot is 20 by 20 pixels, with 5 pixels of space on the left and right.
			dotLp = new LinearLayout.LayoutParams(20, 20);
			dotLp.setMargins(5, 0, 5, 0);
			dotView.setLayoutParams(dotLp);

			// Only the first dot starts focused, matching the page the pager shows first.
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_focused);
			} else {
				dotView.setBackgroundResource(R.drawable.dot_normal);
			}

			dotsLayout.addView(dotView);
			dotViews.add(dotView);
		}

		pager.setAdapter(new GuideAdapter(this));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		
	}
	
	final void showEnterButton() {
		enterButton.setVisibility(View.VISIBLE);
		// The button is made visible before the scale animation starts, so the animation plays on
		// a shown view.
		Animation scaleAnim = AnimationUtils.loadAnimation(this,
				R.anim.popshow_anim2);
		enterButton.setAnimation(scaleAnim);
		scaleAnim.start();
		enterButton.setOnClickListener(new GuideEnterClickListener(this));
	}

	final void hideEnterButton() {
		// GONE also removes the button from the layout, not just from view.
		enterButton.setVisibility(View.GONE);
		enterButton.setOnClickListener(new GuideEnterClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_guide);
		
		enterButton = (ImageView) findViewById(R.id.iv_into);
		
		initPager();
	}
}
