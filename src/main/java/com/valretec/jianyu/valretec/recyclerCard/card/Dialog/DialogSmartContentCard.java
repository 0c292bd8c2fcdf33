/*
 * A card with no data of its own whose only job is to name the smart-content layout through
 * getLayout, passing its context to ExtendedCard.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Dialog;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DialogSmartContentCard extends ExtendedCard {
    public DialogSmartContentCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_smart_content;
    }
}
