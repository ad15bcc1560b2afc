/*
 * Manages a shopping cart stored in a local SQLite "product" table. Rows with type 3 fill the
 * second list (CartYunAdapter), and every other type fills the first. onStart calls resetCart,
 * which zeroes the totals, gives both lists fresh objects and reloads them. It then posts arg1 = 1
 * to refreshHandler and broadcasts the summed item count. The delete icon toggles an edit mode
 * whose deleteIds drive the removal of rows by spec_id. Settlement requires a stored user id and
 * starts a separate settlement activity for each non-empty id list, passing normalIds or
 * specialIds.
 */
package com.sybenia.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.view2.CartBroadcaster;
import com.sybenia.cn.vo.ShopCartRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends Activity implements View.OnClickListener{

	public static String prefName = "member";
	private ImageView backButton,deleteIcon;
	private TextView titleView;
	private Button settleButton,deleteButton;
	private ListView normalList , specialList;
	TextView retailPriceView,memberPriceView,tabOneView,tabTwoView,checkView;
	private RelativeLayout bottomLayout,deleteLayout;
	
	CartNormalAdapter normalAdapter;
	CartYunAdapter specialAdapter;
	/**
	 * Null until the first resetCart; loadProducts and loadCartItems both dereference these lists,
	 * so they must not run earlier.
	 */
	List<ShopCartRes> normalItems = null;
	List<ShopCartRes> specialItems = null;
	/**
	 * Id lists handed to the settlement activities; resetCart empties them, and code holding this
	 * activity fills them.
	 */
	ArrayList<String> normalIds = new ArrayList<String>();
	ArrayList<String> specialIds = new ArrayList<String>();
	/**
	 * Created only when edit mode is entered, so bt_delete relies on the delete icon having been
	 * tapped at least once.
	 */
	ArrayList<String> deleteIds;
	
	float retailPrice = 0,memberPrice = 0,pointsTotal = 0;
	int normalCount = 0,specialCount = 0;
	String userId = "";
	PrefsHelper prefs = null;
	boolean editMode = false;
	/**
	 * Holds the last SUM(count) read; if the query returns no row, the previous value is broadcast
	 * again.
	 */
	private int totalCount = 0;
		  
    private DbHelper dbHelper;
    private SQLiteDatabase database;

	Handler refreshHandler = new ShoppingCartHandler(this);
	
	/**
	 * Refreshes one list after a change. Type 1 reloads every row whose type is not 3 into
	 * normalItems; type 2 reloads the type-3 rows into specialItems; any other value does nothing.
	 * The lists are refilled in place with clear/addAll, so adapters that hold these same list
	 * objects see the new rows.
	 */
	private void loadProducts(int type){
		if(type == 1){
			List<ShopCartRes> shopcarts = new ArrayList<ShopCartRes>();
			Cursor cursor = database.rawQuery("SELECT * FROM product WHERE type <> 3" , null);
			// The scratch object is reused across rows; each row still gets its own ShopCartRes
			// from the constructor, so list entries never alias one another. The first two
			// constructor arguments are always passed as "".
			ShopCartRes spRes = new ShopCartRes();
        	 while(cursor.moveToNext()){
        		spRes.imgPath = cursor.getString(cursor.getColumnIndex("img_path"));
     			spRes.productName = cursor.getString(cursor.getColumnIndex("product_name"));
     			spRes.productID = cursor.getString(cursor.getColumnIndex("product_id"));
     			spRes.sendPrice = cursor.getFloat(cursor.getColumnIndex("send_cost"));
     			spRes.total = cursor.getFloat(cursor.getColumnIndex("total"));
     			spRes.specID = cursor.getString(cursor.getColumnIndex("spec_id"));
     			spRes.specName = cursor.getString(cursor.getColumnIndex("spec_name"));
     			spRes.specPrice = cursor.getFloat(cursor.getColumnIndex("spec_price"));
     			spRes.integral = cursor.getFloat(cursor.getColumnIndex("spec_integral"));
     			spRes.count = cursor.getInt(cursor.getColumnIndex("count"));
     			spRes.payType = cursor.getInt(cursor.getColumnIndex("type"));
     			ShopCartRes scr = new ShopCartRes("", "", spRes.sendPrice, spRes.total, spRes.productID, spRes.productName, spRes.imgPath, spRes.specID, spRes.specName, spRes.specPrice, spRes.integral, spRes.count, spRes.payType);
     			shopcarts.add(scr);
        	 }
        	 cursor.close();
			normalItems.clear();
			normalItems.addAll(shopcarts);
			normalAdapter.notifyDataSetChanged();
		} else if(type == 2){
				List<ShopCartRes> shopcarts2 = new ArrayList<ShopCartRes>();
				Cursor cursor2 = database.rawQuery("SELECT * FROM product WHERE type = 3" , null);
				ShopCartRes spRes2 = new ShopCartRes();
	        	 while(cursor2.moveToNext()){
	        		spRes2.imgPath = cursor2.getString(cursor2.getColumnIndex("img_path"));
	     			spRes2.productName = cursor2.getString(cursor2.getColumnIndex("product_name"));
	     			spRes2.productID = cursor2.getString(cursor2.getColumnIndex("product_id"));
	     			spRes2.sendPrice = cursor2.getFloat(cursor2.getColumnIndex("send_cost"));
	     			spRes2.total = cursor2.getFloat(cursor2.getColumnIndex("total"));
	     			spRes2.specID = cursor2.getString(cursor2.getColumnIndex("spec_id"));
	     			spRes2.specName = cursor2.getString(cursor2.getColumnIndex("spec_name"));
	     			spRes2.specPrice = cursor2.getFloat(cursor2.getColumnIndex("spec_price"));
	     			spRes2.integral = cursor2.getFloat(cursor2.getColumnIndex("spec_integral"));
	     			spRes2.count = cursor2.getInt(cursor2.getColumnIndex("count"));
	     			spRes2.payType = cursor2.getInt(cursor2.getColumnIndex("type"));
	     			ShopCartRes scr = new ShopCartRes("", "", spRes2.sendPrice, spRes2.total, spRes2.productID, spRes2.productName, spRes2.imgPath, spRes2.specID, spRes2.specName, spRes2.specPrice, spRes2.integral, spRes2.count, spRes2.payType);
	     			shopcarts2.add(scr);
	        	 }
	        	 cursor2.close();
				specialItems.clear();
				specialItems.addAll(shopcarts2);
				specialAdapter.notifyDataSetChanged();
		}
	}
	  
	/**
	 * A writable handle is needed because updateCount and the delete button modify rows.
	 */
	private void initDb(){ 
		dbHelper = new DbHelper(this);
		database = dbHelper.getWritableDatabase();
	}
	
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.iv_back);
		deleteIcon = (ImageView) findViewById(R.id.iv_delete);
		tabOneView = (TextView) findViewById(R.id.textview1);
		tabTwoView = (TextView) findViewById(R.id.textview2);
		titleView = (TextView) findViewById(R.id.txtTitle);
		normalList = (ListView) findViewById(R.id.lv_product1);
		specialList = (ListView) findViewById(R.id.lv_product2);
		retailPriceView = (TextView) findViewById(R.id.tv_allPrice1);
		memberPriceView = (TextView) findViewById(R.id.tv_allPrice2);
		settleButton = (Button) findViewById(R.id.bt_settlement);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		deleteLayout = (RelativeLayout) findViewById(R.id.layout_detele);
		checkView = (TextView) findViewById(R.id.tv_check);
		deleteButton = (Button) findViewById(R.id.bt_delete);
		deleteIcon.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		titleView.setText("我的购物车");
		backButton.setOnClickListener(this);
		settleButton.setOnClickListener(this);
	}
	
	/**
	 * Assigns new list objects instead of clearing the old ones. Any adapter bound to the previous
	 * lists stops seeing changes until setupNormalList or setupSpecialList rebinds it. The totals
	 * show zero first, e.g. retailPrice 0 yields "￥" plus the rounded 0.
	 */
	private void resetCart(){
		retailPrice = 0;
		memberPrice = 0;
		normalCount = 0;
		specialCount = 0;
		pointsTotal = 0;
		retailPriceView.setText("￥" + NumberRounder.roundScaled(retailPrice));
		memberPriceView.setText("￥" + NumberRounder.roundScaled(memberPrice) + "+" + NumberRounder.roundScaled(pointsTotal) + "积分");
		normalIds.clear();
		specialIds.clear();
		normalItems = new ArrayList<ShopCartRes>();
		specialItems = new ArrayList<ShopCartRes>();
		// loadCartItems already calls updateCartBadge's sibling work only indirectly; the badge is
		// refreshed here explicitly after the lists are filled.
		loadCartItems();
		updateCartBadge();
	}
	
	/**
	 * Runs both queries synchronously on the calling thread and appends rows with add. Calling it
	 * without fresh lists from resetCart would duplicate every item.
	 */
	private void loadCartItems() {
		Cursor cursor = database.rawQuery("SELECT * FROM product WHERE type <> 3" , null);
		ShopCartRes spRes = new ShopCartRes();
		ShopCartRes scr;
   	 	while(cursor.moveToNext()){
   	 		spRes.imgPath = cursor.getString(cursor.getColumnIndex("img_path"));
   	 		spRes.productName = cursor.getString(cursor.getColumnIndex("product_name"));
   	 		spRes.productID = cursor.getString(cursor.getColumnIndex("product_id"));
   	 		spRes.sendPrice = cursor.getFloat(cursor.getColumnIndex("send_cost"));
   	 		spRes.total = cursor.getFloat(cursor.getColumnIndex("total"));
   	 		spRes.specID = cursor.getString(cursor.getColumnIndex("spec_id"));
   	 		spRes.specName = cursor.getString(cursor.getColumnIndex("spec_name"));
   	 		spRes.specPrice = cursor.getFloat(cursor.getColumnIndex("spec_price"));
   	 		spRes.integral = cursor.getFloat(cursor.getColumnIndex("spec_integral"));
   	 		spRes.count = cursor.getInt(cursor.getColumnIndex("count"));
   	 		spRes.payType = cursor.getInt(cursor.getColumnIndex("type"));
   	 		scr = new ShopCartRes("", "", spRes.sendPrice, spRes.total, spRes.productID, spRes.productName, spRes.imgPath, spRes.specID, spRes.specName, spRes.specPrice, spRes.integral, spRes.count, spRes.payType);
   	 		normalItems.add(scr);
   	 	}
   	 	cursor.close();
   	 	cursor = database.rawQuery("SELECT * FROM product WHERE type = 3" , null);
	 	ShopCartRes spRes2 = new ShopCartRes();
	 	while(cursor.moveToNext()){
		 	spRes2.imgPath = cursor.getString(cursor.getColumnIndex("img_path"));
	 		spRes2.productName = cursor.getString(cursor.getColumnIndex("product_name"));
	 		spRes2.productID = cursor.getString(cursor.getColumnIndex("product_id"));
	 		spRes2.sendPrice = cursor.getFloat(cursor.getColumnIndex("send_cost"));
	 		spRes2.total = cursor.getFloat(cursor.getColumnIndex("total"));
	 		spRes2.specID = cursor.getString(cursor.getColumnIndex("spec_id"));
	 		spRes2.specName = cursor.getString(cursor.getColumnIndex("spec_name"));
	 		spRes2.specPrice = cursor.getFloat(cursor.getColumnIndex("spec_price"));
	 		spRes2.integral = cursor.getFloat(cursor.getColumnIndex("spec_integral"));
	 		spRes2.count = cursor.getInt(cursor.getColumnIndex("count"));
	 		spRes2.payType = cursor.getInt(cursor.getColumnIndex("type"));
	 		scr = new ShopCartRes("", "", spRes2.sendPrice, spRes2.total, spRes2.productID, spRes2.productName, spRes2.imgPath, spRes2.specID, spRes2.specName, spRes2.specPrice, spRes2.integral, spRes2.count, spRes2.payType);
	 		specialItems.add(scr);
	 	}
	 	cursor.close();
	 	// Posted only after both lists are filled, so the arg1 = 1 handling sees the complete
	 	// cart.
	 	Message message = Message.obtain();
	 	message.arg1 = 1;
	 	refreshHandler.sendMessage(message);
	}
	
	final void updateCartBadge() {
		// An aggregate query yields a single row, and moveToLast guards against the cursor having
		// none.
		Cursor cursor = database.rawQuery("SELECT SUM(count) AS amout FROM product",null);
		if(cursor.moveToLast()){
			totalCount = cursor.getInt(cursor.getColumnIndex("amout"));
	    }
		cursor.close();
		CartBroadcaster.broadcastCartCount(this, totalCount);
	}
	
	public void setupNormalList() {
		normalAdapter = new CartNormalAdapter(this, this, normalItems);
		normalList.setAdapter(normalAdapter);
		normalAdapter.notifyDataSetChanged();
		normalList.setOnItemClickListener(new CartNormalItemClickListener(this));
	}
	
	public void updateCount(int count, String specID, int type){
		// Updates every row that shares this spec_id, then reloads only the list for the given
		// type. For example, updateCount(3, "s1", 2) sets the count to 3 and refreshes
		// specialItems.
		database.execSQL("UPDATE product SET count =? WHERE spec_id=?", new Object[] { count, specID });
		loadProducts(type);
	}
	
	public void setupSpecialList() {
		specialAdapter = new CartYunAdapter(this, this, specialItems);
		specialList.setAdapter(specialAdapter);
		specialAdapter.notifyDataSetChanged();
		specialList.setOnItemClickListener(new CartYunItemClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 2) {
			// Result code 2 from the login screen means a user may now be stored, so the id is
			// reread before the next settlement attempt.
			userId = prefs.getString("userID", "");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_delete:
			// Entering edit mode creates a new empty deleteIds. Both directions of the toggle end
			// in resetCart, which reloads the lists and clears the settlement ids.
			if(!editMode){
				editMode = true;
				deleteIds = new ArrayList<String>();
				bottomLayout.setVisibility(View.GONE);
				deleteLayout.setVisibility(View.VISIBLE);
			}else{
				editMode = false;
				bottomLayout.setVisibility(View.VISIBLE);
				deleteLayout.setVisibility(View.GONE);
			}
			resetCart();
			break;
		case R.id.bt_delete:
			// Deletes one statement per selected spec_id; an id that matches no row has no effect.
			for(int i = 0;i < deleteIds.size();i++){
				database.execSQL("DELETE FROM product WHERE spec_id = ?", new Object[] { deleteIds.get(i) });
			}
			// resetCart already refreshes the badge, so the count is computed and broadcast twice
			// here.
			resetCart();
			updateCartBadge();
			deleteIds.clear();
			// The selection has just been cleared, so the label shows a count of 0.
			checkView.setText("已选" + deleteIds.size() + "件商品");
			break;
		case R.id.bt_settlement:
			// The login check applies only when at least one id list is non-empty.
			if(normalIds.size() == 0 && specialIds.size() == 0){
				Toast.makeText(this, "没有可结算的商品！", Toast.LENGTH_LONG).show();
			}else if("".equals(userId)){
				Toast.makeText(this, "请先登录方可进行购买", Toast.LENGTH_LONG).show();
				startActivityForResult(new Intent(this, LoginActivity.class), 2);
			}else{
				// Both activities may start in sequence when both lists hold ids, leaving the
				// second one on top.
				if(normalIds.size() != 0){
					Intent intent1 = new Intent(this,SettlementActivity.class);
					intent1.putStringArrayListExtra("ids", normalIds);
					startActivity(intent1);
				}
				if(specialIds.size() != 0){
					Intent intent2 = new Intent(this,SettlementByCloudAreaActivity.class);
					intent2.putStringArrayListExtra("ids", specialIds);
					startActivity(intent2);
				}
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingcart);
		prefs = new PrefsHelper(this, prefName);
		userId = prefs.getString("userID", "");
		initDb();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading here makes the cart reflect database changes made while other screens were in
		// front.
		resetCart();
	}

	@Override
	protected void onDestroy() {
		// Closes the helper's database before the activity is torn down.
		dbHelper.close();
		super.onDestroy();
	}
}
