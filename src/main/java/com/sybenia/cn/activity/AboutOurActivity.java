/*
 * Shows a static about page: onCreate registers the activity with the app-wide manager, inflates
 * the layout, and then initViews fills in the title and body text and wires up the back icon.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.itxiaoniao.cn.sybenia.R;

public class AboutOurActivity extends Activity {

	private ImageView backButton;
	private TextView titleView;
	private TextView contentView;

	/**
	 * The body text for the page. The leading spaces act as paragraph indents, and each newline
	 * ends a paragraph in the TextView.
	 */
	private String aboutText = "        云鸟商城是示例网络科技有限公司筹办创立的综合网络购物平台，商城秉持以用户为中心的服务理念，以“为用户缔造价值”为核心，形成一个集销售，返利，联盟，价值创造为一体的创新式商城。商城主营美妆个护、食品生鲜、箱包奢品、服饰鞋帽与日用百货等类目，并未商城经营者提供招商货源、商品商家、物流配送、网站维护、产品售后等关键环节的服务，让消费者享受五星级购物体验的同时拥有物美价廉的优质产品。\n"
			+ "        示例网络科技有限公司成立于2014年，是广西首家采用A2C模式进行运营的互联网企业，公司成立之初即被列入南宁市重点扶植企业名单，并迅速与中国银行、中信银行、广西电视台以及一心药业取得深度合作。示例公司在互联网有多年的开发及运营经验，云鸟商城的创立，正是顺应国家互联网+大战略，基于自身深耕多年的互联网土壤，对用户、对互联网大时代迸发出的最前沿和积极的探索。\n";

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.txtTitle);
		contentView = (TextView) findViewById(R.id.txtContent);

		titleView.setText("关于我们");
		contentView.setText(aboutText);

		// The back listener is built with this activity as its argument.
		backButton.setOnClickListener(new AboutOurClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_about);
		initViews();
	}
}
