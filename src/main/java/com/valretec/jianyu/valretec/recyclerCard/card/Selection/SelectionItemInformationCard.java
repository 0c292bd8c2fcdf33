/*
 * Card for one nested BuildingSelectionBeans.ProductListBean, shown with the
 * card_selection_item_information layout; the constructor only forwards the context to
 * ExtendedCard.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionItemInformationCard extends ExtendedCard {

    /**
     * Typed as the nested class, not the top-level ProductListBean that ProductShowCard uses, so a
     * bean of one type cannot be passed to the other card.
     */
    private BuildingSelectionBeans.ProductListBean productListBean;

    public BuildingSelectionBeans.ProductListBean getProductListBean() {
        return productListBean;
    }

    public void setProductListBean(BuildingSelectionBeans.ProductListBean productListBean) {
        this.productListBean = productListBean;
    }

    public SelectionItemInformationCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_item_information;
    }
}
