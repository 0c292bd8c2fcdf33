/*
 * A card with no data of its own that only names the loan layout through getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Loan;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class LoanCard extends ExtendedCard {

    public LoanCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_loan;
    }
}
