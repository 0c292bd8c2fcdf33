/*
 * Data card for the address editor, laid out by item_change_area, with one text field for the
 * address.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.PersonalData;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Address editor; holds the text typed when a button is tapped.
 */
public class ChangeAreaCard extends ExtendedCard {

    /**
     * Null until a tap stores the typed text, so readers must handle null.
     */
    private String area;

    public ChangeAreaCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_change_area;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
