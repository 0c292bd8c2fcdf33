package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * "Mine" header card; height is the card's bottom when "more" is tapped.
 */
public class UserCard extends ExtendedCard {

    private int height;

    public UserCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_user;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
