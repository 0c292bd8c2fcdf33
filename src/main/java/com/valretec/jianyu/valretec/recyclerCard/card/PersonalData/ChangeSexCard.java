/*
 * Data card for the sex picker, laid out by item_change_sex, holding the choice as a code string.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.PersonalData;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Sex picker; "1" male, "2" female, null when nothing was picked.
 */
public class ChangeSexCard extends ExtendedCard {

    /**
     * A String rather than an int, so readers compare codes with equals, not ==.
     */
    private String sex;

    public ChangeSexCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_change_sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
