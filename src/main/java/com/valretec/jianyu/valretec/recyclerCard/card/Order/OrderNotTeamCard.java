/*
 * Card model without data fields; it only reports card_order_not_team as the layout resource to
 * inflate.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Order;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class OrderNotTeamCard extends ExtendedCard {
    public OrderNotTeamCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_not_team;
    }
}
