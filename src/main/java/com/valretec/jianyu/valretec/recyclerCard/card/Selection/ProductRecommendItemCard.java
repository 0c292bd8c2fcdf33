/*
 * Card for a single CatProductBean, the element type that ProductRecommendCard keeps a list of,
 * paired with the card_product_recommend_item layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class ProductRecommendItemCard extends ExtendedCard {

    /**
     * Null until setCatProductBean is called; getLayout does not depend on it, so the layout id is
     * available before any data is set.
     */
    private BuildingDetailsBean.CatProductBean catProductBean;

    public BuildingDetailsBean.CatProductBean getCatProductBean() {
        return catProductBean;
    }

    public void setCatProductBean(BuildingDetailsBean.CatProductBean catProductBean) {
        this.catProductBean = catProductBean;
    }

    public ProductRecommendItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_product_recommend_item;
    }
}
