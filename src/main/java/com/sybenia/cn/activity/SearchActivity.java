/*
 * Keyword product search shown in a pull-to-refresh grid. initView focuses the input and schedules
 * a task that runs after 500 ms, then wires the back and search buttons and the refresh and
 * load-more listeners. Nothing loads on create; each search click hides the keyboard, resets
 * paging, shows a loading dialog and fetches page 1 for the typed keyword. initAdapter binds the
 * adapter and item clicks but is not called from this class. The keyboard is hidden again in
 * onPause.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;
import java.util.Timer;

public class SearchActivity extends Activity implements OnClickListener{

	private ImageView backView;
	EditText searchInput;
	private TextView searchButton;
	private GridView gridView;
	
	//Load
	PullToRefreshGridView refreshGridView;
	ProductAdapter productAdapter;
	
	//data
	ProductRes productRes;
	List<Product> products;
	List<Product> moreProducts;
	int page=1;
	/**
	 * Replaced by the input text on each search click and kept for later pages.
	 */
	String keyword="";
	boolean firstLoad=true;
	// Set while a page is being fetched; the handler clears it.
	boolean loading=false;
	
	//Handler
	Handler handler=new SearchHandler(this);

	/**
	 * 初始化UI控件
	 */
	private void initView() {
		backView = (ImageView) findViewById(R.id.iv_back);
		searchInput = (EditText) findViewById(R.id.et_search);
		
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		
		// The task runs once, after 500 ms, on the Timer's own background thread.
		new Timer().schedule(new ShowKeyboardTask(this), 500);
		
		searchButton = (TextView) findViewById(R.id.txtRight);
		refreshGridView=(PullToRefreshGridView) findViewById(R.id.gv_product);
		gridView=refreshGridView.getRefreshableView();
		
		backView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		
		refreshGridView.setOnRefreshListener(new SearchRefreshListener(this));
		refreshGridView.setOnLastItemVisibleListener(new SearchLoadMoreListener(this));
	}
	
	final void loadProducts(int page){
		loading=true;
		new Thread(new SearchTask(this,page)).start();
	}
	
	final void initAdapter(){
		productAdapter=new ProductAdapter(this,moreProducts);
		gridView.setAdapter(productAdapter);
		gridView.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	/**隐藏键盘*/
	public void hideInput(View view) {
		// Hides the keyboard for the window that holds the given view.
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// search with the entered keyword, starting from the first page
		case R.id.txtRight:
			hideInput(searchInput);
			// Resetting page and firstLoad makes a new search start again from page 1 rather than
			// adding to the last results.
			page=1;
			firstLoad=true;
			LoadingDialog.show(this, "正在搜索…");
			keyword = searchInput.getText().toString();
			loadProducts(page);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		AppManager.getInstance().addActivity(this);
		initView();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen is paused.
		hideInput(searchInput);
	}



	
}
