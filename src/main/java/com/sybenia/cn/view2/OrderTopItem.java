/*
 * Builds the header row of one order, showing its order number and a status label mapped from the
 * numeric status.
 */
package com.sybenia.cn.view2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.vo.OrderGroup;
import com.itxiaoniao.cn.sybenia.R;

public class OrderTopItem implements ViewFactory {

    OrderGroup order;

    public OrderTopItem(OrderGroup order) {
        this.order = order;
    }

    public int getLayoutId() {
        return R.layout.order_top;
    }

    @Override
    public View createView(Context context, View ConvertView, LayoutInflater inflater) {
        // Ignores the passed inflater and view and inflates a fresh row each time.
        inflater = LayoutInflater.from(context);
        View item = inflater.inflate(getLayoutId(), null);
        TextView tv_no = (TextView) item.findViewById(R.id.tv_no);
        TextView tv_state = (TextView) item.findViewById(R.id.tv_state);
        tv_no.setText(order.getOrderNumber());

        // Statuses 0 to 5 map to closed, awaiting shipment, awaiting receipt, completed, awaiting
        // payment and being prepared; any other value leaves the layout's default text.
        switch (order.getStatuts()) {
            case 0:
                tv_state.setText("订单已关闭");
                break;
            case 1:
                tv_state.setText("待发货");
                break;
            case 2:
                tv_state.setText("待收货");
                break;
            case 3:
                tv_state.setText("已完成");
                break;
            case 4:
                tv_state.setText("待付款");
                break;
            case 5:
                tv_state.setText("配货中");
                break;

            default:
                break;
        }
        return item;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
    
}
