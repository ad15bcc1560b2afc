/*
 * Lists cloud-area products in a pull-to-refresh grid. onCreate shows a loading dialog, wires the
 * back button and the grid's refresh, last-item and item-click listeners, then starts a background
 * fetch of page 1. The helper handler, listener and task classes receive this activity and work
 * through its package-private fields.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ProductsByCloudAreaActivity extends Activity implements OnClickListener{
	
	//UI
	private TextView titleView;
	private ImageView backView;
	
	/**
	 * Package-private so the helper classes in this package, which are given this activity, can
	 * read and update these views and the data fields below.
	 */
	PullToRefreshGridView refreshGridView;
	GridView gridView;
	ProductAdapter productAdapter;
	
	//data
	ProductRes productRes;
	List<Product> products;
	List<Product> moreProducts;
	int page=1;
	boolean firstLoad=true;
	// Set while a page is being fetched; the handler clears it.
	boolean loading=false;
	
	//Handler
	Handler handler=new ProductsByCloudAreaHandler(this);
	
	private void initView() {
		LoadingDialog.show(this, "加载中…");
		
		titleView=(TextView)findViewById(R.id.txtTitle);
		backView=(ImageView)findViewById(R.id.iv_back);
		
		titleView.setText("云专区");
		
		backView.setOnClickListener(this);
		
		refreshGridView=(PullToRefreshGridView) findViewById(R.id.gridView);
		// Item clicks go on the inner GridView; refresh and load-more events come from the
		// pull-to-refresh wrapper.
		gridView=refreshGridView.getRefreshableView();
		
		refreshGridView.setOnRefreshListener(new ProductsByCloudAreaRefreshListener(this));
		refreshGridView.setOnLastItemVisibleListener(new ProductsByCloudAreaLoadMoreListener(this));
		gridView.setOnItemClickListener(new ProductsByCloudAreaItemClickListener(this));
		
	}
	
	
	/**
	 * Sets loading before starting the thread, so the flag is already set when the task runs. Each
	 * call starts a new thread, and the flag is not checked here, so callers decide whether a
	 * fetch is already running.
	 */
	final void loadProducts(int page){
			
		loading=true;
		new Thread(new ProductsByCloudAreaLoadTask(this,page)).start();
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
		setContentView(R.layout.activity_cloud_area);
		initView();
		// Runs after initView, so the views and listeners exist before the first fetch starts.
		loadProducts(page);
	}

	

}
