/*
 * Card with no data whose only behavior is overriding getLayout to return the card_works_text
 * layout resource.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class WorksTextCard extends ExtendedCard {
    public WorksTextCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_works_text;
    }
}
