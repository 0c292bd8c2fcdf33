/*
 * A card with no data of its own that only supplies the apply-success dialog layout through
 * getLayout and passes its context upward.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Dialog;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DialogApplySuccessCard extends ExtendedCard {

    public DialogApplySuccessCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_apply_success_card;
    }
}
