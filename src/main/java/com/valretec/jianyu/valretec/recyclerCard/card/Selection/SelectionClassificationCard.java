/*
 * Card pairing one CategoryBean from SelectionAllBean with a selection flag and the
 * card_selection_classification layout; the two fields are set independently, and neither setter
 * checks or changes the other.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionAllBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionClassificationCard extends ExtendedCard {

    private SelectionAllBean.CategoryBean categoryBean;

    /**
     * Boxed Boolean, so it holds null until setSelect is called, and unboxing that null, for
     * example in an if test, throws NullPointerException; SelectionSelectItemCard uses a primitive
     * that starts false instead.
     */
    private Boolean isSelect;

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public SelectionAllBean.CategoryBean getCategoryBean() {
        return categoryBean;
    }

    public void setCategoryBean(SelectionAllBean.CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    public SelectionClassificationCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_classification;
    }
}
