/*
 * Lists the products for one flag passed in the launching intent under FLAG and FLAGNAME, in a
 * pull-to-refresh grid. onCreate shows a loading dialog, hides the layout with id linearlayout,
 * sets the title and starts a background fetch of page 1. Unlike initView, initAdapter binds the
 * adapter and attaches the refresh, load-more and item-click listeners; it is not called from this
 * class, so the grid has none of them until it runs.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.List;

public class ProductsByMainFlagActivity extends Activity implements OnClickListener{
	
	//UI
	private TextView titleView;
	private ImageView backView;
	private LinearLayout linearLayout;
	private GridView gridView;
	
	PullToRefreshGridView refreshGridView;
	ProductAdapter productAdapter;
	
	//data
	ProductRes productRes;
	List<Product> products;
	List<Product> moreProducts;
	int page=1;
	String flagName,flag;
	boolean firstLoad=true;
	// Set while a page is being fetched; the handler clears it.
	boolean loading=false;
	
	//Handler
	Handler handler=new ProductsByMainFlagHandler(this);
	
	private void initView() {
		LoadingDialog.show(this, "加载中…");
		// The intent must carry extras, because the result of getExtras() is used without a null
		// check.
		flag=getIntent().getExtras().getString("FLAG");
		flagName=getIntent().getExtras().getString("FLAGNAME");
		backView=(ImageView)findViewById(R.id.iv_back);
		titleView=(TextView)findViewById(R.id.txtTitle);
		linearLayout=(LinearLayout)findViewById(R.id.linearlayout);
		// This activity reuses the product-by-classify layout and hides this part of it.
		linearLayout.setVisibility(View.GONE);
		
		refreshGridView=(PullToRefreshGridView) findViewById(R.id.gv_product);
		gridView=refreshGridView.getRefreshableView();
		
		backView.setOnClickListener(this);
		
		titleView.setText(flagName);
		
	}
	
	/**
	 * Sets loading before starting the thread, so the flag is set when the task runs; each call
	 * starts its own thread.
	 */
	final void loadProducts(int page){
			
		loading=true;
		new Thread(new ProductsByMainFlagLoadTask(this,page)).start();
	}
	
	final void initAdapter(){
		// moreProducts must be set before this runs, because the adapter is built from it.
		productAdapter=new ProductAdapter(this,moreProducts);
		gridView.setAdapter(productAdapter);
		refreshGridView.setOnRefreshListener(new ProductsByMainFlagRefreshListener(this));
		refreshGridView.setOnLastItemVisibleListener(new ProductsByMainFlagLoadMoreListener(this));
		gridView.setOnItemClickListener(new ProductsByMainFlagItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			finish();
			break;
		}
		
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_product_by_classify);
		initView();
		loadProducts(page);
	}

	

}
