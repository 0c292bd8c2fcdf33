/*
 * Card that carries one top-level ProductListBean from the Beans package and names
 * card_product_show as its layout; this is not the nested BuildingSelectionBeans.ProductListBean
 * that SelectionItemInformationCard uses.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.ProductListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class ProductShowCard extends ExtendedCard {

    /**
     * Null until setProductListBean runs; the setter stores whatever reference it gets.
     */
    private ProductListBean productListBean;

    public ProductListBean getProductListBean() {
        return productListBean;
    }

    public void setProductListBean(ProductListBean productListBean) {
        this.productListBean = productListBean;
    }

    public ProductShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_product_show;
    }
}
