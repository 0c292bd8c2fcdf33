/*
 * Card model with no data of its own; it only reports card_sign_in as its layout resource through
 * getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * 签到card
 */
public class SignInCard extends ExtendedCard {
    public SignInCard(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayout() {
        return R.layout.card_sign_in;
    }

}
