/*
 * A step-choice card that holds one SelectionStepBean and a selected flag, so a list can mark
 * which steps were picked; its layout comes from getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.SelectionStepBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class StepSelectionItemCard extends ExtendedCard {

    /**
     * Starts false by Java default; only setSelect changes it, and the bean setter leaves it
     * alone.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private SelectionStepBean selectionStepBean;

    public SelectionStepBean getSelectionStepBean() {
        return selectionStepBean;
    }

    public void setSelectionStepBean(SelectionStepBean selectionStepBean) {
        this.selectionStepBean = selectionStepBean;
    }

    public  StepSelectionItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_step_selection_item;
    }
}
