/*
 * Card that holds a list of CatProductBean entries from BuildingDetailsBean and reports
 * card_product_recommend as its layout resource id.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.List;

public class ProductRecommendCard extends ExtendedCard {

    private List<BuildingDetailsBean.CatProductBean> catProductBeans;

    public List<BuildingDetailsBean.CatProductBean> getCatProductBeans() {
        return catProductBeans;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getCatProductBeans; before any call, the getter returns null, not an empty list.
     */
    public void setCatProductBeans(List<BuildingDetailsBean.CatProductBean> catProductBeans) {
        this.catProductBeans = catProductBeans;
    }

    public ProductRecommendCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_product_recommend;
    }
}
