/*
 * Shows one standard product, with its description page in a WebView and a bottom popup for
 * choosing a specification and a quantity. onCreate reads the user id and the "ID" extra, then
 * initViews loads the page and starts a background thread to fetch the specification data, then
 * opens the local cart database and refreshes the cart count. In the popup, "add to cart" writes
 * or updates a row in the SQLite product table. "Buy" needs a login; it then adds the item to the
 * cart and opens the settlement screen that matches the price type. The cart total is summed from
 * the table, broadcast, and signalled to the handler.
 */
package com.sybenia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.AppManager;
import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.adapter.SpecificationsAdapter;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.view2.CartBroadcaster;
import com.sybenia.cn.vo.SpecRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 标准产品详情页面
 *
 */
public class DetailsByProductActivity extends Activity implements
		View.OnClickListener {

	private DbHelper dbHelper;
	private SQLiteDatabase database;

	private ImageView backButton;

	private ImageView cartIcon;

	/**
	 * Taken from the intent's "ID" extra and used in the description URL.
	 */
	String goodsId;

	String goodsTitle;

	private String productName;

	private TextView titleView;

	private TextView productNameView;

	private Button specButton;

	WebView webView;

	FinalBitmap imageLoader;

	PopupWindow specPopup;

	TextView cartCountView;

	/**
	 * showSpecPopup and the price getters read this, so it must be set before the specification
	 * button is used.
	 */
	SpecRes specRes;

	/**
	 * This is an index into specRes.getGsList(), and it picks the specification for the prices and
	 * the cart row.
	 */
	int selectedSpec = 0;
	/**
	 * Starts at 1 and never drops below 1, because the decrement branch refuses to go under 1.
	 */
	int quantity = 1;

	public TextView priceText;
	public TextView togetherText;
	public TextView countText;
	float retailPrice = 0;// 零售价
	float pointsPerItem = 0;// 每件积分
	float sendCost = 0;// 运费

	/**
	 * This is the key of the cart row: addToCart looks it up in spec_id, and "buy" passes it on in
	 * selectedIds.
	 */
	String specId;// 规格代码
	int priceType = 0;

	/**
	 * Keeps its earlier value if the sum query returns no row.
	 */
	int cartTotal = 0;

	/**
	 * Collects the spec ids handed to settlement; it is cleared right after the settlement
	 * activity starts.
	 */
	private ArrayList<String> selectedIds = new ArrayList<String>();

	String userId = "";

	PrefsHelper prefs = null;

	/**
	 * The handler receives this activity; refreshCartCount sends it a message with arg1 set to 3.
	 */
	Handler handler = new DetailsByProductHandler(this);
	String specName;

	public static String prefName = "member";

	@SuppressLint("ShowToast")
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 2 makes the screen reread the stored user id, so a login started from
		// "buy" takes effect without reopening the screen.
		if (resultCode == 2) {
			userId = prefs.getString("userID", "");
		}
	}

	float getSpecPrice(int index) {
		// Cash is stored in hundredths as a string, e.g. "1250" becomes 12.5. A non-numeric string
		// makes Float.parseFloat throw NumberFormatException.
		return Float.parseFloat(specRes.getGsList().get(index)
				.getGsCash()) / 100.0f;
	}

	final float getSpecPoints(int index) {
		// Points use the same hundredths scaling, e.g. "300" becomes 3.0.
		return Float.parseFloat(specRes.getGsList().get(index)
				.getGsShoping()) / 100.0f;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {

		// 初始化图片加载器
		imageLoader = FinalBitmap.create(this);
		imageLoader.configLoadfailImage(R.drawable.loading);

		backButton = (ImageView) findViewById(R.id.iv_back);

		// 显示商品名称
		productName = getIntent().getStringExtra("NAME");
		titleView = (TextView) findViewById(R.id.txtTitle);
		titleView.setText(productName);

		cartCountView = (TextView) findViewById(R.id.tv_carts);
		// 标准产品规格按钮
		specButton = (Button) findViewById(R.id.button);
		cartIcon = (ImageView) findViewById(R.id.iv_cart);

		cartIcon.setOnClickListener(this);
		specButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		// 启用javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The goods id from the intent is appended to the details address without change.
		webView.loadUrl("http://www.store.example/sybenia/appurl/toDetails.action?goodsId=" + goodsId);
		webView.setWebViewClient(new DetailsByProductWebViewClient(this));
		// Specification data is fetched off the UI thread, after the page has started loading.
		loadSpecs();
	}

	private void loadSpecs() {
		// A new thread is started each time this is called, and the loader is given this activity.
		new Thread(new DetailsByProductDataLoader(this)).start();
	}

	private void showSpecPopup() {
		SpecificationsAdapter adapter = new SpecificationsAdapter(this,
				specRes.getGsList());

		LayoutInflater inflater = LayoutInflater.from(this);
		View popup = inflater.inflate(R.layout.spec_popupwindow, null);

		ImageView icon = (ImageView) popup.findViewById(R.id.iv_spec);
		ImageView close = (ImageView) popup.findViewById(R.id.iv_delete);
		priceText = (TextView) popup.findViewById(R.id.tv_price);
		togetherText = (TextView) popup.findViewById(R.id.tv_together);
		TextView add = (TextView) popup.findViewById(R.id.tv_add);
		TextView minus = (TextView) popup.findViewById(R.id.tv_plus);
		countText = (TextView) popup.findViewById(R.id.et_count);
		Button buy = (Button) popup.findViewById(R.id.bt_buy);
		Button addCart = (Button) popup.findViewById(R.id.bt_addcart);

		close.setOnClickListener(this);
		add.setOnClickListener(this);
		minus.setOnClickListener(this);
		buy.setOnClickListener(this);
		addCart.setOnClickListener(this);

		// The retail price is shown as cash plus points. For example, 12.5 and 3.0 show as
		// "￥15.5", while the member price shows "12.5+3.0".
		priceText.setText("零售价:￥" + (getSpecPrice(selectedSpec) + getSpecPoints(selectedSpec)));
		togetherText.setText("会员价:￥" + getSpecPrice(selectedSpec) + "+" + getSpecPoints(selectedSpec)
				+ "积分");
		countText.setText(quantity + "");
		productNameView = (TextView) popup.findViewById(R.id.tv_product);
		GridView grid = (GridView) popup.findViewById(R.id.gv_spec);
		imageLoader.display(icon, "http://www.store.example"
				+ specRes.getLogo());
		productNameView.setText(specRes.getName());
		grid.setAdapter(adapter);

		// Highlights the spec chosen earlier, so reopening the popup keeps the user's selection.
		adapter.setSelectedPosition(selectedSpec);

		specPopup = new PopupWindow(popup, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		specPopup.setFocusable(true);
		specPopup.setOutsideTouchable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹窗背景
		specPopup.setBackgroundDrawable(dw);
		specPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// The popup is anchored to the R.id.top view and slides in from the bottom.
		specPopup.showAtLocation((View) findViewById(R.id.top), Gravity.BOTTOM, 0, 0);

		// Dims this activity's window to half opacity while the popup is shown.
		setBackgroundAlpha(0.5f);
		specPopup.setOnDismissListener(new DetailsByProductDismissListener(this));

		// 选择规格
		grid.setOnItemClickListener(new DetailsByProductItemClickListener(this,
				adapter));
	}

	private void refreshCartCount() {
		// The sum covers the count column of every cart row, so it is the total number of items
		// and not the number of distinct specs.
		String sql = "SELECT SUM(count) AS amout FROM product";
		Cursor cursor = database.rawQuery(sql, null);
		// SUM returns a single row, so moveToLast lands on it.
		if (cursor.moveToLast()) {
			cartTotal = cursor.getInt(cursor.getColumnIndex("amout"));
		}
		cursor.close();
		// Other screens are told the new total before the handler message is sent.
		CartBroadcaster.broadcastCartCount(this, cartTotal);
		Message msg = Message.obtain();
		msg.arg1 = 3;
		handler.sendMessage(msg);
	}

	private void addToCart() {
		String sql = "SELECT spec_id,count FROM product WHERE spec_id =? ";
		Cursor cursor = database.rawQuery(sql, new String[] { specId });

		// If a row for this spec exists, only its count is raised. For example, a stored count of
		// 2 and a quantity of 3 become 5. Otherwise a new row is inserted.
		if (cursor.getCount() != 0) {
			int count = 0;
			// The loop leaves count holding the value from the last matching row.
			while (cursor.moveToNext()) {
				count = cursor.getInt(cursor.getColumnIndex("count"));
			}
			cursor.close();

			String sqlUpdate = "UPDATE product SET count=? WHERE spec_id = ?";
			database.execSQL(sqlUpdate, new Object[] { (count + quantity),
					specId });
		} else {
			cursor.close();
			// The NULL fills the first column, and the 13 placeholders follow the order of the
			// array below. The total column is retailPrice times quantity.
			String sqlInsert = "INSERT INTO product VALUES (NULL,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			database.execSQL(
					sqlInsert,
					new Object[] {
							"",
							"",
							sendCost,
							retailPrice * quantity,
							specRes.getGoodsId(),
							goodsTitle,
							specRes.getLogo(),
							specRes.getGsList().get(selectedSpec).getGsId(),
							specRes.getGsList().get(selectedSpec).getGsName(),
							retailPrice, pointsPerItem, quantity, priceType });
		}
	}

	/**
	 * 设置透明度
	 *
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		// FLAG_DIM_BEHIND goes with the alpha change to darken the screen behind the popup.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@SuppressWarnings("deprecation")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_cart:
			startActivity(new Intent(this, ShoppingCartActivity.class));
			break;
		case R.id.button:
			showSpecPopup();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_delete:
			specPopup.dismiss();
			break;
		// This id is the minus control: it lowers the quantity, but at 1 it only shows a toast.
		case R.id.tv_plus:
			if (quantity == 1) {
				Toast.makeText(this, "数量不能少于1", Toast.LENGTH_SHORT).show();
			} else {
				quantity -= 1;
			}
			countText.setText(quantity + "");
			break;
		case R.id.tv_add:
			quantity += 1;
			countText.setText(quantity + "");
			break;
		case R.id.bt_buy:// 验证登录，然后进入结算页面
			// If no user id is stored, the login screen opens with request code 2 and nothing is
			// added to the cart.
			if ("".equals(userId)) {
				Toast.makeText(this, "请先进行登录", Toast.LENGTH_SHORT).show();
				startActivityForResult(new Intent(this, LoginActivity.class),
						2);
				break;
			}
			addToCart();
			selectedIds.add(specId);

			Intent intent = null;
			// Price type 3 goes to the cloud-area settlement screen, and every other type goes to
			// the normal one.
			if (specRes.getPriceType() == 3) {
				intent = new Intent(this, SettlementByCloudAreaActivity.class);
			} else {
				intent = new Intent(this, SettlementActivity.class);
			}

			intent.putStringArrayListExtra("ids", selectedIds);
			startActivity(intent);
			specPopup.dismiss();
			// Cleared after starting the settlement activity, so a later purchase does not carry
			// old ids.
			selectedIds.clear();
			break;
		case R.id.bt_addcart:
			addToCart();
			// The count is refreshed after the insert or update so that the badge matches the
			// table.
			refreshCartCount();
			specPopup.dismiss();
			break;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_details);

		prefs = new PrefsHelper(this, prefName);

		userId = prefs.getString("userID", "");
		goodsId = getIntent().getStringExtra("ID");
		initViews();
		// The database is opened here, after initViews, and both refreshCartCount and addToCart
		// need it.
		openDatabase();
		refreshCartCount();
	}

	public void openDatabase() {
		dbHelper = new DbHelper(getApplicationContext());
		database = dbHelper.getWritableDatabase();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first steps back through the WebView history, and only closes the screen
		// once there is no history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Closes the helper that owns the database opened in openDatabase.
		dbHelper.close();
		super.onDestroy();
	}
}
