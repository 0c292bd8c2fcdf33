/*
 * Card model with no data of its own; it only reports card_integral as its layout resource through
 * getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * 积分显示
 */
public class IntegralCard extends ExtendedCard {

    public IntegralCard(Context mContext) { super(mContext); }

    @Override
    public int getLayout() {
        return R.layout.card_integral;
    }
}
