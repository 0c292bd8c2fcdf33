/*
 * A card laid out with item_selection_item_details_show that carries a single url string for its
 * view to read through getUrl.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * One product image.
 */
public class SelectionItemDetailsShowCard extends ExtendedCard {

    private String url;

    public SelectionItemDetailsShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_selection_item_details_show;
    }

    /**
     * Returns url as stored, which is null while nothing has assigned it.
     */
    public String getUrl() {
        return url;
    }
}
