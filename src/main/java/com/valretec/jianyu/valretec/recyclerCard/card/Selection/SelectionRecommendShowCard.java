/*
 * Card for a single SelectionAllBean.BrandBean, the element type of the list in
 * SelectionRecommendCard, with card_selection_recommend_show as its layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionRecommendShowCard extends ExtendedCard {

    /**
     * Null until setBrandBean runs; the setter does no copy or check.
     */
    private SelectionAllBean.BrandBean brandBean;

    public SelectionAllBean.BrandBean getBrandBean() {
        return brandBean;
    }

    public void setBrandBean(SelectionAllBean.BrandBean brandBean) {
        this.brandBean = brandBean;
    }

    public SelectionRecommendShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_recommend_show;
    }
}
