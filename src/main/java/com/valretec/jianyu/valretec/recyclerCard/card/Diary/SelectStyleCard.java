/*
 * Data card for one selectable option, laid out by item_select_style, with an id, a display name
 * and a selected flag.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * One household or style choice of SelectStyleActivity.
 */
public class SelectStyleCard extends ExtendedCard {

    /**
     * Numeric id of the option, kept apart from its display name.
     */
    private int _id;
    private String name;
    /**
     * Starts false; setting it does not clear the flag on other options.
     */
    private boolean select;

    public SelectStyleCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_select_style;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
