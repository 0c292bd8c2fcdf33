/*
 * Card with no data whose only behavior is naming card_load_fail as the layout resource it uses.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.R;

public class LoadFailCard extends ExtendedCard {
    public LoadFailCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_load_fail;
    }
}
