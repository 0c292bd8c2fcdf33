/*
 * Card model for one progress entry in an order's detail. It pairs an
 * OrderDetailedBean.ProgressDetailBean with two display flags and names card_order_detailed_item
 * as its layout resource.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Order;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.OrderDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class OrderDetailedItemCard extends ExtendedCard {
    /**
     * Defaults to false and stays false unless setFirst(true) is called.
     */
    private boolean isFirst;
    /**
     * Starts true, unlike isFirst, so a card stays flagged unless setNeedView(false) is called.
     */
    private boolean isNeedView = true;
    /**
     * Null until setProgressDetailBean runs, so the getter returns null for a card that has not
     * been filled.
     */
    private OrderDetailedBean.ProgressDetailBean progressDetailBean;

    public OrderDetailedItemCard(Context context) {
        super(context);
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isNeedView() {
        return isNeedView;
    }

    public void setNeedView(boolean needView) {
        isNeedView = needView;
    }

    public OrderDetailedBean.ProgressDetailBean getProgressDetailBean() {
        return progressDetailBean;
    }

    public void setProgressDetailBean(OrderDetailedBean.ProgressDetailBean progressDetailBean) {
        this.progressDetailBean = progressDetailBean;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_detailed_item;
    }
}
