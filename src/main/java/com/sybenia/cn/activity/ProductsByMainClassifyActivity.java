/*
 * Shows the products of one category, whose id and name come from the launching intent, under
 * three tabs that toggle drop-down panels for sub-category, sales order and price order. Opening
 * one panel hides the other two, and boolean flags track which one is open. onCreate starts a
 * background task that loads the category list; product pages are fetched by separate load tasks
 * through loadProducts. A bottom popup lets the user pick a product spec and quantity. Quantity
 * clicks change the quantity field and post a message tagged CHANGE_QUANTITY to the shared
 * handler. Helper listener, task and handler classes receive this activity and use its
 * package-private fields.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.adapter.ClassifyFilterAdapter;
import com.sybenia.cn.adapter.ProductAdapter;
import com.sybenia.cn.adapter.SpecificationsAdapter;
import com.sybenia.cn.view2.LoadingDialog;
import com.sybenia.cn.view.pulltorefresh.library.PullToRefreshGridView;
import com.sybenia.cn.vo.Classify;
import com.sybenia.cn.vo.ClassifyRes;
import com.sybenia.cn.vo.Product;
import com.sybenia.cn.vo.ProductRes;
import com.sybenia.cn.vo.SpecRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ProductsByMainClassifyActivity extends Activity implements OnClickListener{
	
	//view
	private ImageView backView;
	private TextView titleView;
	/**
	 * Tab headers; each click toggles the matching list through the shown flags below.
	 */
	TextView classifyTab,salesTab,priceTab;
	ListView classifyList;
	private ListView salesList;
	private ListView priceList;
	PullToRefreshGridView refreshGridView;
	GridView gridView;
	ClassifyFilterAdapter classifyAdapter;
	private ClassifyFilterAdapter salesAdapter;
	private ClassifyFilterAdapter priceAdapter;
	
	//data
	ClassifyRes classifyRes;
	ProductRes productRes;
	
	private String classifyName;
	/**
	 * classifyId is read from the intent extra "classifyID" in initView.
	 */
	String classifyId,subClassifyId,salesOrdering;
	String priceOrdering="";
	List<Product> products;
	List<Product> moreProducts;
	List<Classify> salesSortList,priceSortList;
	
	int page=1;
	ProductAdapter productAdapter;
	
	/**
	 * Each flag mirrors its list's visibility: the show methods set it true, the hide methods set
	 * it false, and onClick reads it to decide which of the two to call.
	 */
	boolean classifyShown=false;
	boolean salesShown=false;
	boolean priceShown=false;
	boolean firstLoad   = true;
	// Set while a page is being fetched; the handler clears it.
	boolean loading = false;
	
	//Specifications
	private SpecRes specRes;
	/**
	 * Put into Message.arg1 when the quantity changes, so the handler can tell this message from
	 * its other kinds.
	 */
	static final int CHANGE_QUANTITY=4;
	/**
	 * Spec position highlighted in the popup's grid when it is built; starts at the first entry.
	 */
	private int specIndex=0;
	
	/**
	 * Kept at 1 or more by the minus branch in onClick; the plus branch has no upper bound.
	 */
	int quantity=1;
	private TextView specNameView;
	/**
	 * Created in initView with a loading placeholder image and used by the spec popup to show the
	 * product logo.
	 */
	FinalBitmap bitmapLoader;
	public TextView specPriceView;
	/**
	 * Replaced each time showSpecPopup runs; the delete icon's click dismisses whichever popup is
	 * current.
	 */
	PopupWindow specPopup;
	public TextView specCountView;
			  
	@SuppressLint("HandlerLeak")
	Handler handler=new ProductsByMainClassifyHandler(this);
	
	private void initView() {
		LoadingDialog.show(this, "正在加载…");
		bitmapLoader = FinalBitmap.create(this);
		bitmapLoader.configLoadingImage(R.drawable.loading);
		
		backView=(ImageView) findViewById(R.id.iv_back);
		titleView=(TextView) findViewById(R.id.txtTitle);
		classifyName=getIntent().getStringExtra("classifyName");
		titleView.setText(classifyName);
		classifyId=getIntent().getStringExtra("classifyID");
		
		classifyTab=(TextView) findViewById(R.id.tv_classify);
		salesTab=(TextView) findViewById(R.id.tv_sales);
		priceTab=(TextView) findViewById(R.id.tv_price);
		
		classifyList=(ListView) findViewById(R.id.lv_classify);
		salesList=(ListView) findViewById(R.id.lv_sales);
		priceList=(ListView) findViewById(R.id.lv_price);
		
		refreshGridView=(PullToRefreshGridView) findViewById(R.id.gv_product);
		gridView=refreshGridView.getRefreshableView();
				
		classifyTab.setOnClickListener(this);
		salesTab.setOnClickListener(this);
		priceTab.setOnClickListener(this);
		
		backView.setOnClickListener(this);
		
		// Must come after the list views are looked up, since it sets their adapters and click
		// listeners.
		initSortLists();
		
		gridView.setOnItemClickListener(new ProductsByMainClassifyItemClickListener(this));
		
		refreshGridView.setOnRefreshListener(new ProductsByMainClassifyRefreshListener(this));
		refreshGridView.setOnLastItemVisibleListener(new ProductsByMainClassifyLoadMoreListener(this));
	}
	void loadProducts(int page) {
		

			loading = true;
			new Thread(new ProductsByMainClassifyLoadTask(this,page)).start();

	
	}
	
	/**
	 * Builds the two fixed option lists, each with two Classify entries whose ids "1" to "4" are
	 * distinct across both lists, and attaches the item-click helpers. The sub-category list only
	 * gets its click listener here, not an adapter.
	 */
	private void initSortLists(){
		salesSortList=new ArrayList<Classify>();
		priceSortList=new ArrayList<Classify>();
		
		salesSortList.add(new Classify("1","从高到低",""));
		salesSortList.add(new Classify("2","默认","" ));
		priceSortList.add(new Classify("3","从高到低",""));
		priceSortList.add(new Classify("4","从低到高",""));
		
		salesAdapter=new ClassifyFilterAdapter(this,salesSortList);
		priceAdapter=new ClassifyFilterAdapter(this,priceSortList);
		
		salesList.setAdapter(salesAdapter);
		priceList.setAdapter(priceAdapter);
		
		salesList.setOnItemClickListener(new ProductsByMainClassifySalesSortClickListener(this));
		
		priceList.setOnItemClickListener(new ProductsByMainClassifyPriceSortClickListener(this));
		
		classifyList.setOnItemClickListener(new ProductsByMainClassifyClassifyClickListener(this));
	}
	
	/**
	 * Called from onCreate instead of loadProducts, so the first screen of data starts from the
	 * category load task.
	 */
	private void loadClassifies() {

		new Thread(new ProductsByMainClassifyInitTask(this)).start();
		
	}
		
	@Override
	public void onClick(View v) {
		// One Message is taken per click but sent only by the two quantity branches; the other
		// branches leave it unused.
		Message msg=Message.obtain();
		switch(v.getId()){
		case R.id.tv_classify:
			if(!classifyShown)
				showClassifyList();
			else
				hideClassifyList();
			break;
		case R.id.tv_sales:
			if(!salesShown)
				showSalesList();
			else
				hideSalesList();
			break;
		case R.id.tv_price:
			if(!priceShown)
				showPriceList();
			else
				hidePriceList();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_delete:
			specPopup.dismiss();
			break;
		// tv_plus is the view the popup calls minusView. With quantity 3 it becomes 2; with
		// quantity 1 a toast is shown and the value stays 1, but the message is still sent, so the
		// count is redrawn either way.
		case R.id.tv_plus:
			//减一过程中，商品数量不能小于1
			if(quantity==1){
				Toast.makeText(ProductsByMainClassifyActivity.this, "数量不能少于1",Toast.LENGTH_LONG).show();
			}else{
				quantity -=1;
			}
			msg.arg1=CHANGE_QUANTITY;
			handler.sendMessage(msg);
			break;
		case R.id.tv_add:
			quantity+=1;
			msg.arg1=CHANGE_QUANTITY;
			handler.sendMessage(msg);
			break;
		}
		
	}
	
	//Popup for choosing specifications
	final void showSpecPopup() {
		SpecificationsAdapter specAdapter=new SpecificationsAdapter(this,specRes.getGsList());
		View popView=LayoutInflater.from(this)
				.inflate(R.layout.spec_popupwindow, null);
		ImageView specImageView=(ImageView)popView.findViewById(R.id.iv_spec);
		ImageView deleteView=(ImageView)popView.findViewById(R.id.iv_delete);
		specPriceView=(TextView)popView.findViewById(R.id.tv_price);
		TextView addView=(TextView)popView.findViewById(R.id.tv_add);
		TextView minusView=(TextView)popView.findViewById(R.id.tv_plus);
		specCountView=(TextView)popView.findViewById(R.id.et_count);
		Button buyButton=(Button)popView.findViewById(R.id.bt_buy);
		Button addCartButton=(Button)popView.findViewById(R.id.bt_addcart);
		
		deleteView.setOnClickListener(this);
		addView.setOnClickListener(this);
		minusView.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		specPriceView.setText(specRes.getGsList().get(0).getGsCash());
		specCountView.setText(quantity+"");
		specNameView=(TextView)popView.findViewById(R.id.tv_product);
		
		GridView specGridView=(GridView)popView.findViewById(R.id.gv_spec);
		// The logo path from specRes is appended to a fixed host prefix to form the image address.
		bitmapLoader.display(specImageView, "http://www.mall.example"+specRes.getLogo());
		specNameView.setText(specRes.getName());
		specGridView.setAdapter(specAdapter);
		specAdapter.setSelectedPosition(specIndex);	
		specPopup=new PopupWindow(popView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		specPopup.setFocusable(true);
		specPopup.setOutsideTouchable(true);
		ColorDrawable dw=new ColorDrawable(0xb0000000);
		specPopup.setBackgroundDrawable(dw);

		specPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Anchored to the view with id top and shown at the bottom of the screen, full width and
		// as tall as its content.
		specPopup.showAtLocation((View) findViewById(R.id.top), Gravity.BOTTOM, 0, 0);
		setWindowAlpha(0.5f);
		specPopup.setOnDismissListener(new ProductsByMainClassifyDismissListener(this));
		
		// The grid click helper gets the adapter as well as the activity, so it can change the
		// selected spec.
		specGridView.setOnItemClickListener(new ProductsByMainClassifyPopupItemClickListener(this,specAdapter));
		
	}
	
	/**
	 * Sets the flag and slides the list in, then hides the other two. Both hide calls run even
	 * when those lists are already hidden, so their out animation is started and their flags are
	 * reset again.
	 */
	private void showClassifyList(){
		classifyShown=true;
		classifyList.setVisibility(View.VISIBLE);
		Animation ani=AnimationUtils.loadAnimation(this, R.anim.push_top_in);
		classifyList.setAnimation(ani);
		ani.start();
		hideSalesList();
		hidePriceList();
	}
	
	private void showSalesList(){
		salesShown=true;
		salesList.setVisibility(View.VISIBLE);
		Animation ani=AnimationUtils.loadAnimation(this, R.anim.push_top_in);
		salesList.setAnimation(ani);
		ani.start();
		hideClassifyList();
		hidePriceList();
	}
	
	private void showPriceList(){
		priceShown=true;
		priceList.setVisibility(View.VISIBLE);
		Animation ani=AnimationUtils.loadAnimation(this, R.anim.push_top_in);
		priceList.setAnimation(ani);
		ani.start();
		hideSalesList();
		hideClassifyList();
	}
	
	final void hideClassifyList(){
		classifyShown=false;
		Animation ani=AnimationUtils.loadAnimation(this, R.anim.push_top_out);
		classifyList.setAnimation(ani);
		ani.start();
		// The view is set to GONE right after the out animation starts.
		classifyList.setVisibility(View.GONE);
	}
	
	final void hideSalesList(){
		salesShown=false;
		Animation ani=AnimationUtils.loadAnimation(this, R.anim.push_top_out);
		salesList.setAnimation(ani);
		ani.start();
		salesList.setVisibility(View.GONE);
	}
	
	final void hidePriceList(){
		priceShown=false;
		Animation ani=AnimationUtils.loadAnimation(this, R.anim.push_top_out);
		priceList.setAnimation(ani);
		ani.start();
		priceList.setVisibility(View.GONE);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fargment_classify);
		initView();
		loadClassifies();
	}
	
	
	/**
	 * 设置遮罩层透明度
	 * @param alpha
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;

		getWindow().setAttributes(lp);
		// The alpha applies to the whole activity window. FLAG_DIM_BEHIND is added here and never
		// cleared in this method.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}


	
	
	

}
