/*
 * Card with no data of its own: the constructor hands the context to ExtendedCard, and getLayout
 * always returns the card_raiders_share resource id.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Raiders;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class RaidersShareCard extends ExtendedCard {

    public RaidersShareCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_raiders_share;
    }
}
