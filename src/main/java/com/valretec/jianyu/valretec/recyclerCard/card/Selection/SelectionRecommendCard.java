/*
 * Card that holds a list of SelectionAllBean.BrandBean entries in the field brandBeen and reports
 * card_selection_recommend as its layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.List;

public class SelectionRecommendCard extends ExtendedCard {

    private List<SelectionAllBean.BrandBean> brandBeen;

    public List<SelectionAllBean.BrandBean> getBrandBeen() {
        return brandBeen;
    }

    /**
     * Keeps the given list object itself rather than a copy; the getter returns null until this
     * has been called.
     */
    public void setBrandBeen(List<SelectionAllBean.BrandBean> brandBeen) {
        this.brandBeen = brandBeen;
    }

    public SelectionRecommendCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_recommend;
    }
}
