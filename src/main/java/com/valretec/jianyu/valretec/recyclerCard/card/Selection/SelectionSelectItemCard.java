/*
 * Card that pairs one SelectionAllBean.CategoryBean with a selection flag and the
 * card_selection_select_item layout; it holds the same data as SelectionClassificationCard, but
 * with a primitive flag.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionSelectItemCard extends ExtendedCard {

    /**
     * Primitive boolean, so getSelect returns false, never null, until setSelect changes it;
     * passing a null Boolean to setSelect throws NullPointerException when it is auto-unboxed.
     */
    private boolean isSelect;

    private SelectionAllBean.CategoryBean categoryBean;

    public boolean getSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public SelectionAllBean.CategoryBean getCategoryBean() {
        return categoryBean;
    }

    public void setCategoryBean(SelectionAllBean.CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public SelectionSelectItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_select_item;
    }
}
