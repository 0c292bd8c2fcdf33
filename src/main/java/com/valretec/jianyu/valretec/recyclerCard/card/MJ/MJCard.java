/*
 * Card model with no data of its own; its only behaviour is naming card_mj as the layout resource
 * it uses.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.MJ;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class MJCard extends ExtendedCard {
    public MJCard(Context context) {
        super(context);
    }

    public int getLayout(){
        return R.layout.card_mj;
    }
}
