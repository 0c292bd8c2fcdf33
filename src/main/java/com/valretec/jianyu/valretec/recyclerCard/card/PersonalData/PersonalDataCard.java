/*
 * Card model with no fields of its own; it supplies card_personal_data as the layout resource for
 * a personal data row.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.PersonalData;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class PersonalDataCard extends ExtendedCard{
    public PersonalDataCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_personal_data;
    }
}
