/*
 * Card that holds two IndexProductBean values from SelectionIndexBean, one in left and one in
 * right, and uses the card_selection_head_show layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionHeadShowCard extends ExtendedCard {

    /**
     * Each side is set through its own setter and may be null independently, for example when only
     * setLeft has been called; no code here requires both to be present.
     */
    private SelectionIndexBean.IndexProductBean left;
    private SelectionIndexBean.IndexProductBean right;

    public SelectionIndexBean.IndexProductBean getLeft() {
        return left;
    }

    public void setLeft(SelectionIndexBean.IndexProductBean left) {
        this.left = left;
    }

    public SelectionIndexBean.IndexProductBean getRight() {
        return right;
    }

    public void setRight(SelectionIndexBean.IndexProductBean right) {
        this.right = right;
    }

    public SelectionHeadShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_head_show;
    }
}
