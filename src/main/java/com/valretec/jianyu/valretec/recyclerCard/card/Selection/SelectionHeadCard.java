/*
 * A card with no data of its own: its only behaviour is naming item_selection_head as its layout
 * resource, and the constructor just passes the context on to ExtendedCard.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Two fixed entries (all products, my likes); no data.
 */
public class SelectionHeadCard extends ExtendedCard {

    public SelectionHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_selection_head;
    }
}
