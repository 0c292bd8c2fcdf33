/*
 * Card model that carries an order's OrderDetailedBean.DetailBean and names card_order_team as its
 * layout resource.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Order;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.OrderDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class OrderTeamCard extends ExtendedCard {
    /**
     * Null from construction until setDetailBean is called; the bean is held by reference, not
     * copied.
     */
    private OrderDetailedBean.DetailBean detailBean;

    public OrderDetailedBean.DetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(OrderDetailedBean.DetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public OrderTeamCard(Context context) {
        super(context);
    }


    @Override
    public int getLayout() {
        return R.layout.card_order_team;
    }
}
