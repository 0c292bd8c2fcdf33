/*
 * Card for one ChildBean nested under SelectionAllBean.CategoryBean, together with an int
 * position, using the card_selection_classification_show layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionClassificationShowCard extends ExtendedCard {

    private SelectionAllBean.CategoryBean.ChildBean childBean;

    /**
     * Plain int that reads as 0 both before setPosition is called and after setPosition(0); the
     * setter accepts any int, negatives included, with no range check.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SelectionAllBean.CategoryBean.ChildBean getChildBean() {
        return childBean;
    }

    public void setChildBean(SelectionAllBean.CategoryBean.ChildBean childBean) {
        this.childBean = childBean;
    }

    public SelectionClassificationShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_classification_show;
    }
}
