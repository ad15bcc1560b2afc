/*
 * Builds the footer row of one order in an order list: item count, shipping fee and total, plus
 * two buttons whose labels and visibility depend on the order status. The same object is the click
 * listener for both buttons. A click either shows a toast or opens the order details screen
 * through the static fragment instance chosen by tabType, so navigation only happens when tabType
 * is 1 to 5.
 */
package com.sybenia.cn.view2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.cn.activity.OrderDetailsActivity;
import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.fragment.OrderState1Fragment;
import com.sybenia.cn.fragment.OrderState2Fragment;
import com.sybenia.cn.fragment.OrderState3Fragment;
import com.sybenia.cn.fragment.OrderState4Fragment;
import com.sybenia.cn.fragment.OrderState5Fragment;
import com.sybenia.cn.util.NumberRounder;
import com.sybenia.cn.vo.OrderGroup;
import com.itxiaoniao.cn.sybenia.R;

public class OrderFooterItem implements View.OnClickListener,ViewFactory {

    OrderGroup order;
    Context context;
    /**
     * Selects which OrderStateNFragment starts the details activity; values outside 1 to 5 make
     * openDetails do nothing.
     */
    int tabType = 0;

    public OrderFooterItem(Context context,OrderGroup order,int tabType) {
        this.context = context;
        this.order = order;
        this.tabType = tabType;
    }
    
    public int getLayoutId() {
        return R.layout.order_foot;
    }
    
    @Override
    public View createView(Context context,View converView,LayoutInflater inflater) {

        
        // The passed inflater and convertView are ignored; a fresh view is inflated on every call.
        inflater = LayoutInflater.from(context);
        View item = inflater.inflate(getLayoutId(), null);
        
        TextView tv_count = (TextView) item.findViewById(R.id.tv_count);
        TextView tv_total = (TextView) item.findViewById(R.id.tv_total);
        TextView tv_send = (TextView) item.findViewById(R.id.tv_send);
        Button btn1 = (Button) item.findViewById(R.id.button1);
        Button btn2 = (Button) item.findViewById(R.id.button2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        tv_count.setText("共" + order.getSums() + "件商品");
        tv_send.setText("(含运费：￥"+NumberRounder.roundFloat(order.getTotalSendPrice())+")");
        // A zero pay price shows cash total plus shipping followed by the shopping-point total, so
        // cash 20 and shipping 5 show as 25 plus the points; otherwise only the pay price is
        // shown.
        if (order.getPayPrice()/100f==0) {
            tv_total.setText("￥"+NumberRounder.roundFloat(order.getPriceCashTotal()+order.getTotalSendPrice())+"+"+NumberRounder.roundFloat(order.getPriceShopingTotal())+"购物积分");
        } else {
            tv_total.setText("￥"+NumberRounder.roundFloat(order.getPayPrice()));
        }
        // Statuses 0 and 3 keep only the first button, 2 and 5 keep only the second, and 1 and 4
        // show both; other statuses keep the layout's defaults.
        switch (order.getStatuts()) {
            case 0:
                btn1.setText("删除订单");
                btn2.setVisibility(View.GONE);
                break;
            case 1:
                btn1.setText("取消订单");
                btn2.setText("提醒发货");
                break;
            case 2:
                btn1.setVisibility(View.GONE);
                btn2.setText("查看物流");
                break;
            case 3:
                btn1.setText("删除订单");
                btn2.setVisibility(View.GONE);
                break;
            case 4:
                btn1.setText("取消订单");
                btn2.setText("支付订单");
                break;
            case 5:
                btn1.setVisibility(View.GONE);
                btn2.setText("查看物流");
                break;

            default:
                break;
        }
        return item;
    }

    @Override
    public void onClick(View v) {
        // Both buttons route here; the view id tells them apart and the order status decides the
        // action.
        switch (v.getId()) {
            case R.id.button1:
                // For the first button, statuses 0, 1, 3 and 4 all open the details screen; other
                // statuses do nothing.
                switch (order.getStatuts()) {
                    case 0:
                        openDetails();
                        break;
                    case 1:
                        openDetails();
                        break;
                    case 3:
                        openDetails();
                        break;
                    case 4:
                        openDetails();
                        break;

                    default:
                        break;
                }
                break;
            case R.id.button2:
                // For the second button, status 1 only shows a toast, status 4 opens details, and
                // other statuses do nothing.
                switch (order.getStatuts()) {
                    case 1:
                        Toast.makeText(context, "已发送提醒信息！", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        openDetails();
                        break;
                    default:
                        break;
                }
                break;
        }
        
    }

    /**
     * Puts the order id under "orderID" and starts OrderDetailsActivity for a result with request
     * code 2 from the tab's fragment, so that fragment receives the result; this relies on that
     * fragment's static instance being set.
     */
    private void openDetails() {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        switch (tabType) {
            case 1:
                intent.putExtra("orderID", order.getId());
                OrderState1Fragment.instance.startActivityForResult(intent, 2);
                break;
            case 2:
                intent.putExtra("orderID", order.getId());
                OrderState2Fragment.instance.startActivityForResult(intent, 2);
                break;
            case 3:
                intent.putExtra("orderID", order.getId());
                OrderState3Fragment.instance.startActivityForResult(intent, 2);
                break;
            case 4:
                intent.putExtra("orderID", order.getId());
                OrderState4Fragment.instance.startActivityForResult(intent, 2);
                break;
            case 5:
                intent.putExtra("orderID", order.getId());
                OrderState5Fragment.instance.startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
        
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
