/*
 * Card model for one entry in an order list: it carries an OrderListBean and names card_order_item
 * as its layout resource.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Order;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.OrderListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class OrderListItemCard extends ExtendedCard {
    /**
     * Null until setOrderListBean runs, so callers of getOrderListBean must handle a card that was
     * created but not yet filled.
     */
    private OrderListBean orderListBean;

    public OrderListBean getOrderListBean() {
        return orderListBean;
    }

    public void setOrderListBean(OrderListBean orderListBean) {
        this.orderListBean = orderListBean;
    }

    public OrderListItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_item;
    }
}
