/*
 * Abstract Card subtype that adds no members of its own.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

public abstract class ExtendedCard extends Card {

    public ExtendedCard(Context context) {
        super(context);
    }
}
