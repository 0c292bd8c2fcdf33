/*
 * Data card for the nickname editor, laid out by item_change_name, with one text field for the
 * name.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.PersonalData;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Nickname editor; holds the text typed when a button is tapped.
 */
public class ChangeNameCard extends ExtendedCard {

    /**
     * Null until a tap stores the typed text, and empty text is stored as given.
     */
    private String name;

    public ChangeNameCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_change_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
