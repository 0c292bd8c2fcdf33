/*
 * A card with no data that only names item_user_more as its layout, so every instance renders from
 * the layout alone.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * "More" rows of the user page; no data.
 */
public class UserMoreCard extends ExtendedCard {

    public UserMoreCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_user_more;
    }
}
