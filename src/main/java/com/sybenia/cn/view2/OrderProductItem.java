/*
 * Builds one product row of an order, with image, name, spec, quantity and two price lines, and
 * opens the order details screen when the row is tapped. The tap goes through ProductClickListener
 * back to openDetails, which picks the starting fragment by tabType the same way the footer row
 * does.
 */
package com.sybenia.cn.view2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.cn.activity.OrderDetailsActivity;
import com.sybenia.cn.view.ViewFactory;
import com.sybenia.cn.fragment.OrderState1Fragment;
import com.sybenia.cn.fragment.OrderState2Fragment;
import com.sybenia.cn.fragment.OrderState3Fragment;
import com.sybenia.cn.fragment.OrderState4Fragment;
import com.sybenia.cn.fragment.OrderState5Fragment;
import com.sybenia.cn.vo.OrderContents;
import com.sybenia.cn.vo.OrderGroup;
import com.itxiaoniao.cn.sybenia.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class OrderProductItem implements ViewFactory {

    FinalBitmap imageLoader;
    Context context;
    /**
     * Same meaning as in the footer row: picks which order-state fragment launches the details
     * screen.
     */
    int tabType = 0;
    
    public OrderProductItem(Context context,OrderGroup order,OrderContents content,int tabType) {
        this.context = context;
        this.content = content;
        // Holds just the single content passed in.
        contentList = new ArrayList<OrderContents>();
        contentList.add(content);
        this.order = order;
        this.tabType = tabType;
        // A new image loader per item; the same error drawable is shown both while loading and
        // when loading fails.
        this.imageLoader = FinalBitmap.create(context);
        imageLoader.configLoadingImage(R.drawable.errorlogo);
        imageLoader.configLoadfailImage(R.drawable.errorlogo);
    }
    
    ArrayList<OrderContents> contentList;
    
    private OrderGroup order;

    public int getLayoutId() {
    	return R.layout.order_content;
    }

    /**
     * Dispatches like OrderFooterItem.openDetails, keyed by the same tabType.
     */
    final void openDetails() {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        // Only tabType 1 to 5 starts the activity, with request code 2 so the fragment's result
        // handler sees it; other values leave the tap with no effect.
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
    
    OrderContents content;
    
    @Override
    public View createView(Context context, View ConvertView, LayoutInflater inflater) {
        // Inflates a new row on each call rather than reusing the passed view.
        inflater = LayoutInflater.from(context);
        View item = inflater.inflate(getLayoutId(), null);
        ImageView iv_product = (ImageView) item.findViewById(R.id.iv_product);
        TextView tv_product = (TextView) item.findViewById(R.id.tv_product);
        TextView tv_count = (TextView) item.findViewById(R.id.tv_count);
        TextView tv_spec = (TextView) item.findViewById(R.id.tv_spec);
        TextView tv_price1 = (TextView) item.findViewById(R.id.tv_price1);
        TextView tv_price2 = (TextView) item.findViewById(R.id.tv_price2);
        tv_product.setText(content.getGoodsName());
        tv_spec.setText(content.getGoodsSpecName());
        tv_count.setText("数量："+content.getCounts());
        // Stored prices are divided by 100, and the retail price is the sum of the cash and
        // shopping parts, so 1250 and 300 give 15.5.
        tv_price1.setText("零售价：￥"+(Float.valueOf(content.getPriceCash())/ 100f+Float.valueOf(content.getPriceShoping())/100f));
        // Member price shows the two parts separately, so the same values read as 12.5+3.0
        // followed by the shopping-points label.
        tv_price2.setText("会员价：￥"+(Float.valueOf(content.getPriceCash()) / 100f)+"+"+(Float.valueOf(content.getPriceShoping())/100f)+"购物积分");

        // 图片
        this.imageLoader.display(iv_product, "http://www.mall.example"+content.getImageUrl());

        // 点击事件
        item.setOnClickListener(new ProductClickListener(this));
        return item;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
    
    
}
