/*
 * Empty screen: onCreate only calls the superclass and sets no layout.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;

public class ProductDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
