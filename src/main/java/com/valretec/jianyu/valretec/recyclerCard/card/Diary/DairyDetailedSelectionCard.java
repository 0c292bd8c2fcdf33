/*
 * A diary selection card that holds a title and a selected flag alongside its layout id; callers
 * set the flag with setSelect and read it with isSelect.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DairyDetailedSelectionCard extends ExtendedCard {

    /**
     * Starts false by Java default until setSelect changes it.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private String title;

    /**
     * Overrides the superclass accessor, so the title is kept in this class's own field and stays
     * null until setTitle is called.
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public DairyDetailedSelectionCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_dairy_detailed_selection;
    }
}
