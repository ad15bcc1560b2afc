/*
 * Shopping cart tab backed by the local SQLite product table. Each start re-reads userId, rebuilds
 * both lists through resetCart and broadcasts the summed item count as the cart badge. resetCart
 * zeroes the totals, clears the settlement selections, replaces both lists, reads every row
 * through loadAllItems and then posts arg1 = 1 to messageHandler. Quantity edits go through
 * updateCount, which writes the row and reloads one list in place. The trash icon toggles between
 * the settlement bar and the delete bar. Settlement needs at least one chosen id and a logged-in
 * user; otherwise the login screen is started with request code 2.
 */
package com.sybenia.cn.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.PrefsHelper;
import com.sybenia.cn.activity.LoginActivity;
import com.sybenia.cn.activity.SettlementActivity;
import com.sybenia.cn.activity.SettlementByCloudAreaActivity;
import com.sybenia.cn.db.DbHelper;
import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.view2.CartBroadcaster;
import com.sybenia.cn.vo.ShopCartRes;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart tab. Rows come from the local product table and are split by type: type 3 goes to the cloud
 * list, every other type to the normal list. normalIds and cloudIds hold the entries chosen for
 * settlement.
 */
public class TabShoppingCartFragment extends Fragment implements
        OnClickListener {
    /**
     * The same "member" store the member tab uses, so both tabs read the same "userID".
     */
    public static String prefsName = "member";
    private View rootView;
    private TextView titleView;
    private ImageView backImage;
    private ImageView deleteImage;
    private RelativeLayout bottomLayout;
    private RelativeLayout deleteLayout;
    TextView firstText;
    TextView secondText;
    private ListView normalList;
    /**
     * Created in setupNormalList over the normalItems object of that moment; loadItems(1) calls
     * notifyDataSetChanged on it.
     */
    ShoppingCartAdapter normalAdapter;
    private ListView cloudList;
    ShoppingCartCloudAdapter cloudAdapter;
    TextView retailPriceView;
    TextView memberPriceView;
    private Button settleButton;
    private Button deleteButton;// 刪除按钮
    TextView checkView;
    private SQLiteDatabase database;
    private DbHelper dbHelper;
    /**
     * Null until resetCart assigns a fresh list. loadItems clears and refills it in place, so it
     * needs a list here first.
     */
    List<ShopCartRes> normalItems = null;
    List<ShopCartRes> cloudItems = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The database is opened first, then the prefs helper; onStart needs both.
        super.onCreate(savedInstanceState);
        // 初始化数据库
        initDatabase();
        // 加载xml（持久存储）
        userPrefs = new PrefsHelper(getActivity(), prefsName);
    }

    /**
     * Reloads one list from the table: 1 means normal, 2 means cloud, and any other value does
     * nothing. The matching adapter must already exist, or notifyDataSetChanged hits null.
     */
    private void loadItems(int listType) {
        if (listType == 1) {
            Cursor cursor = database
                    .rawQuery(
                            "SELECT * FROM product WHERE type <> 3", null);
            // One scratch object is reused for every row, but each row gets a new ShopCartRes, so
            // list entries never share state.
            ShopCartRes shopRes = new ShopCartRes();
            List<ShopCartRes> sList = new ArrayList<ShopCartRes>();
            while (cursor.moveToNext()) {
                shopRes.imgPath = cursor.getString(cursor
                        .getColumnIndex("img_path"));// 图片
                shopRes.productName = cursor.getString(cursor
                        .getColumnIndex("product_name"));// 产品名
                shopRes.productID = cursor.getString(cursor
                        .getColumnIndex("product_id"));// 产品ID
                shopRes.sendPrice = cursor.getFloat(cursor
                        .getColumnIndex("send_cost"));// 送货费用
                shopRes.total = cursor.getFloat(cursor
                        .getColumnIndex("total"));// 原价
                shopRes.specID = cursor.getString(cursor
                        .getColumnIndex("spec_id"));// spec_ID
                shopRes.specName = cursor.getString(cursor
                        .getColumnIndex("spec_name"));// 型号名称
                shopRes.specPrice = cursor.getFloat(cursor
                        .getColumnIndex("spec_price"));// 型号价格
                shopRes.integral = cursor.getFloat(cursor
                        .getColumnIndex("spec_integral"));// 积分
                shopRes.count = cursor.getInt(cursor.getColumnIndex("count"));// 购买数量
                shopRes.payType = cursor.getInt(cursor
                        .getColumnIndex("type"));// 支付类型
                // The first two constructor arguments are always empty strings on this path.
                sList.add(new ShopCartRes("", "", shopRes.sendPrice,
                        shopRes.total, shopRes.productID,
                        shopRes.productName, shopRes.imgPath,
                        shopRes.specID, shopRes.specName,
                        shopRes.specPrice, shopRes.integral,
                        shopRes.count, shopRes.payType));
            }
            cursor.close();
            // Clearing and refilling the same list object, rather than replacing it, keeps the
            // instance passed to the adapter unchanged.
            normalItems.clear();
            normalItems.addAll(sList);
            normalAdapter.notifyDataSetChanged();
        } else if (listType == 2) {
            Cursor c = database
                    .rawQuery(
                            "SELECT * FROM product WHERE type = 3", null);
            ShopCartRes shopRes = new ShopCartRes();
            List<ShopCartRes> sList = new ArrayList<ShopCartRes>();
            while (c.moveToNext()) {
                shopRes.imgPath = c.getString(c
                        .getColumnIndex("img_path"));// 图片
                shopRes.productName = c.getString(c
                        .getColumnIndex("product_name"));// 产品名
                shopRes.productID = c.getString(c
                        .getColumnIndex("product_id"));// 产品ID
                shopRes.sendPrice = c.getFloat(c
                        .getColumnIndex("send_cost"));
                shopRes.total = c.getFloat(c.getColumnIndex("total"));// 原价
                shopRes.specID = c
                        .getString(c.getColumnIndex("spec_id"));// spec_ID
                shopRes.specName = c.getString(c
                        .getColumnIndex("spec_name"));// 型号名称
                shopRes.specPrice = c.getFloat(c
                        .getColumnIndex("spec_price"));// 型号价格
                shopRes.integral = c.getFloat(c
                        .getColumnIndex("spec_integral"));// 积分
                shopRes.count = c.getInt(c
                        .getColumnIndex("count"));// 购买数量
                shopRes.payType = c.getInt(c
                        .getColumnIndex("type"));// 支付类型
                sList.add(new ShopCartRes("", "", shopRes.sendPrice,
                        shopRes.total, shopRes.productID,
                        shopRes.productName, shopRes.imgPath,
                        shopRes.specID, shopRes.specName,
                        shopRes.specPrice, shopRes.integral,
                        shopRes.count, shopRes.payType));
            }
            // Cloud rows are read the same way as normal rows; only the type filter differs.
            c.close();
            // The same in-place refill as the normal branch, on the list given to the cloud
            // adapter.
            cloudItems.clear();
            cloudItems.addAll(sList);
            cloudAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // Opened writable because updateCount and the delete action run UPDATE and DELETE through
        // it.
        dbHelper = new DbHelper(getActivity());
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Totals are zeroed and shown as 0 before the lists are replaced. Fresh lists are needed
     * because loadAllItems only appends.
     */
    private void resetCart() {
        totalPrice = 0.00f;
        totalMemberPrice = 0.00f;
        totalIntegral = 0.00f;
        normalCount = 0;
        cloudCount = 0;
        retailPriceView.setText("￥" + NumberRounder.roundScaled(totalPrice));
        // Member total reads "￥<member price>+<integral>积分", both starting at zero here.
        memberPriceView.setText("￥"+ NumberRounder.roundScaled(totalMemberPrice) +"+" + NumberRounder.roundScaled(totalIntegral) +"积分");
        // Clearing the ids means any earlier settlement selection is lost each time the tab starts
        // or the edit mode changes.
        normalIds.clear();
        cloudIds.clear();
        normalItems = new ArrayList<ShopCartRes>();
        cloudItems = new ArrayList<ShopCartRes>();
        loadAllItems();
    }

    /**
     * Appends to normalItems and cloudItems without clearing them, so callers must pass empty
     * lists, as resetCart does. Once both lists are filled, it posts arg1 = 1 to messageHandler.
     */
    private void loadAllItems() {
        // ---------------------normal------------------------
        Cursor cursor = database
                .rawQuery(
                        "SELECT * FROM product WHERE type <> 3",
                        null);
        // Same scratch pattern as loadItems: one reused reader object, and a new ShopCartRes per
        // row.
        ShopCartRes shopRes = new ShopCartRes();
        List<ShopCartRes> sList = new ArrayList<ShopCartRes>();
        while (cursor.moveToNext()) {
            shopRes.imgPath = cursor.getString(cursor
                    .getColumnIndex("img_path"));// 图片
            shopRes.productName = cursor.getString(cursor
                    .getColumnIndex("product_name"));// 产品名
            shopRes.productID = cursor.getString(cursor
                    .getColumnIndex("product_id"));// 产品ID
            shopRes.sendPrice = cursor.getFloat(cursor
                    .getColumnIndex("send_cost"));// 送货费用
            shopRes.total = cursor.getFloat(cursor
                    .getColumnIndex("total"));// 原价
            shopRes.specID = cursor.getString(cursor
                    .getColumnIndex("spec_id"));// spec_ID
            shopRes.specName = cursor.getString(cursor
                    .getColumnIndex("spec_name"));// 型号名称
            shopRes.specPrice = cursor.getFloat(cursor
                    .getColumnIndex("spec_price"));// 型号价格
            shopRes.integral = cursor.getFloat(cursor
                    .getColumnIndex("spec_integral"));// 积分
            shopRes.count = cursor.getInt(cursor.getColumnIndex("count"));// 购买数量
            shopRes.payType = cursor.getInt(cursor
                    .getColumnIndex("type"));// 支付类型
            ShopCartRes res = new ShopCartRes("", "", shopRes.sendPrice,
                    shopRes.total, shopRes.productID,
                    shopRes.productName, shopRes.imgPath, shopRes.specID,
                    shopRes.specName, shopRes.specPrice,
                    shopRes.integral, shopRes.count, shopRes.payType);
            sList.add(res);
        }
        // Appends without clearing, so two calls on the same lists would list every row twice.
        normalItems.addAll(sList);
        cursor.close();
        // -----------------------special-----------------------
        Cursor c = database.rawQuery("SELECT * FROM product WHERE type = 3",
                null);
        ShopCartRes shopRes0 = new ShopCartRes();
        List<ShopCartRes> sList0 = new ArrayList<ShopCartRes>();
        while (c.moveToNext()) {
            shopRes0.imgPath = c.getString(c.getColumnIndex("img_path"));// 图片
            shopRes0.productName = c.getString(c
                    .getColumnIndex("product_name"));// 产品名
            shopRes0.productID = c
                    .getString(c.getColumnIndex("product_id"));// 产品ID
            shopRes0.sendPrice = c.getFloat(c.getColumnIndex("send_cost"));
            shopRes0.total = c.getFloat(c.getColumnIndex("total"));// 原价
            shopRes0.specID = c.getString(c.getColumnIndex("spec_id"));// spec_ID
            shopRes0.specName = c.getString(c.getColumnIndex("spec_name"));// 型号名称
            shopRes0.specPrice = c.getFloat(c.getColumnIndex("spec_price"));// 型号价格
            shopRes0.integral = c
                    .getFloat(c.getColumnIndex("spec_integral"));// 积分
            shopRes0.count = c.getInt(c.getColumnIndex("count"));// 购买数量
            shopRes0.payType = c.getInt(c.getColumnIndex("type"));// 支付类型
            ShopCartRes res = new ShopCartRes("", "", shopRes0.sendPrice,
                    shopRes0.total, shopRes0.productID, shopRes0.productName, shopRes0.imgPath, shopRes0.specID,
                    shopRes0.specName, shopRes0.specPrice, shopRes0.integral, shopRes0.count, shopRes0.payType);
            sList0.add(res);
        }
        cloudItems.addAll(sList0);
        c.close();

        // Sent only after both cursors are read and closed. sendMessage queues it, so the handler
        // runs after this method returns.
        Message msg = Message.obtain();
        msg.arg1 = 1;
        messageHandler.sendMessage(msg);
    }

    /**
     * SUM(count) covers both row types. For example, rows with counts 2 and 3 give a badge of 5.
     * If moveToLast fails, totalCount keeps its previous value.
     */
    final void updateCountBadge() {
        Cursor cursor = database.rawQuery(
                "SELECT SUM(count) AS amout FROM product", null);
        if (cursor.moveToLast()) {
            totalCount = cursor.getInt(cursor.getColumnIndex("amout"));// 购物车中商品的总数量
        }
        cursor.close();
        CartBroadcaster.broadcastCartCount(getActivity(), totalCount);
    }

    public void setupNormalList() {
        // The adapter receives this fragment and the current normalItems object. Item taps go to
        // CartItemClickListener.
        normalAdapter = new ShoppingCartAdapter(this, getActivity(), normalItems);
        normalList.setAdapter(normalAdapter);
        normalAdapter.notifyDataSetChanged();
        OnItemClickListener itemClickListener = new CartItemClickListener(this);
        normalList.setOnItemClickListener(itemClickListener);
    }

    /**
     * Sets the count on every row with this spec_id, then reloads only the list named by flag (1
     * normal, 2 cloud).
     */
    public void updateCount(int count, String specId, int flag) {
        // Bound arguments carry count and specId, so the values are never spliced into the SQL
        // text.
        database.execSQL("UPDATE product SET count =? WHERE spec_id=?",
                new Object[]{count, specId});
        loadItems(flag);
    }

    public void setupCloudList() {
        // Same wiring as setupNormalList, but over cloudItems with CartSpecialItemClickListener.
        cloudAdapter = new ShoppingCartCloudAdapter(this, getActivity(), cloudItems);
        cloudList.setAdapter(cloudAdapter);
        cloudAdapter.notifyDataSetChanged();
        OnItemClickListener itemClickListener = new CartSpecialItemClickListener(
                this);
        cloudList.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is checked, not the request code. It refreshes userId after the login
        // started from settlement.
        if (resultCode == 2) {
            userId = userPrefs.getString("userID", "");
        }
    }

    /**
     * Running totals behind the two price views; resetCart sets all five back to zero.
     */
    float totalPrice = 0.00f;
    float totalMemberPrice = 0.00f;
    float totalIntegral = 0.00f;
    int normalCount = 0;
    int cloudCount = 0;

    /**
     * Sent as the "ids" extra to the matching settlement activity. Each resetCart clears both
     * lists.
     */
    ArrayList<String> normalIds = new ArrayList<String>();
    ArrayList<String> cloudIds = new ArrayList<String>();
	/**
	 * Null until the trash icon first turns edit mode on. Each entry into edit mode creates a new
	 * empty list.
	 */
	ArrayList<String> selectedIds;

    String userId = "";
    PrefsHelper userPrefs = null;
    boolean editMode = false;
    
    /**
     * The last summed count, broadcast as the cart badge by updateCountBadge.
     */
    private int totalCount=0;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Entering edit mode creates a new selection list and swaps the settlement bar for
                // the delete bar. Leaving swaps them back. Either way, resetCart reloads the lists
                // and drops the settlement selections.
                if (!editMode) {
                    editMode = true;
                    selectedIds = new ArrayList<String>();
                    bottomLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    editMode = false;
                    bottomLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                }
                resetCart();
                break;

            case R.id.bt_delete:
                // Each selected spec_id runs its own DELETE, removing every row with that id.
                // Afterwards the selection is cleared, the lists are reloaded and the badge is
                // broadcast again, because the counts changed.
                for (int i = 0; i < selectedIds.size(); i++) {
                    String sql = "DELETE FROM product WHERE spec_id = ?";
                    Object bindArgs[] = new Object[]{selectedIds.get(i)};
                    database.execSQL(sql, bindArgs);
                }
                selectedIds.clear();
                resetCart();
                updateCountBadge();
                break;

            case R.id.bt_settlement:
                // With nothing chosen in either list, only a toast is shown, and the login state
                // is not checked.
                if (normalIds.size() == 0 && cloudIds.size() == 0) {
                    Toast.makeText(getActivity(), "没有可结算的商品！",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Logged out: launches login with request code 2, which onActivityResult uses
                    // to re-read userId.
                    if ("".equals(userId)) {
                        Toast.makeText(getActivity(), "请先登录方可进行购买",
                                Toast.LENGTH_LONG).show();
                        Intent loginIntent = new Intent(getActivity(),
                                LoginActivity.class);
                        startActivityForResult(loginIntent,
                                2);
                    } else {
                        // Each non-empty id list starts its own settlement activity. With both
                        // non-empty, two activities are launched, and the cloud one starts last.
                        if (normalIds.size() != 0) {
                            Intent intent = new Intent(getActivity(),
                                    SettlementActivity.class);
                            intent.putStringArrayListExtra("ids", normalIds);
                            startActivity(intent);
                        }
                        if (cloudIds.size() != 0) {
                            Intent intent = new Intent(getActivity(),
                                    SettlementByCloudAreaActivity.class);
                            intent.putStringArrayListExtra("ids", cloudIds);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Created when the fragment is constructed. loadAllItems posts to it once both lists are
     * filled.
     */
    Handler messageHandler = new ShoppingCartMessageHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fargment_tab_car, null);
            backImage = (ImageView) rootView.findViewById(R.id.iv_back);
            // The back arrow is hidden because this screen is a tab, not a pushed activity.
            backImage.setVisibility(View.GONE);
            deleteImage = (ImageView) rootView.findViewById(R.id.iv_delete);
            titleView = (TextView) rootView.findViewById(R.id.txtTitle);
            firstText = (TextView) rootView.findViewById(R.id.textview1);
            secondText = (TextView) rootView.findViewById(R.id.textview2);
            normalList = (ListView) rootView.findViewById(R.id.lv_product1);
            cloudList = (ListView) rootView.findViewById(R.id.lv_product2);
            retailPriceView = (TextView) rootView.findViewById(R.id.tv_allPrice1);
            memberPriceView = (TextView) rootView.findViewById(R.id.tv_allPrice2);
            settleButton = (Button) rootView.findViewById(R.id.bt_settlement);
            bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);
            deleteLayout = (RelativeLayout) rootView.findViewById(R.id.layout_detele);
            checkView = (TextView) rootView.findViewById(R.id.tv_check);
            deleteButton = (Button) rootView.findViewById(R.id.bt_delete);
            // Only the delete button, the trash icon and the settlement button use this fragment's
            // onClick.
            deleteButton.setOnClickListener(this);
            deleteImage.setOnClickListener(this);
            titleView.setText("我的购物车");
            settleButton.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // userId is read before resetCart, so a login made elsewhere is in effect for the next
        // settlement tap.
        userId = userPrefs.getString("userID", "");
        resetCart();
        updateCountBadge();
    }

    @Override
    public void onDestroy() {
        // Releasing the helper here pairs with initDatabase in onCreate.
        dbHelper.close();
        super.onDestroy();
    }

}
