/*
 * Data card whose only state is an optional message, inflated from item_not_result by
 * MaterialListAdapter.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * "No result" row; a null message keeps the layout text.
 */
public class NotResultCard extends ExtendedCard {

    /**
     * Starts null, and setMsg(null) later returns it to that state.
     */
    private String msg;

    public NotResultCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_not_result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
