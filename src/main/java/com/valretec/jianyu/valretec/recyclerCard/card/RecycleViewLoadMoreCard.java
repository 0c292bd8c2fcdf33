/*
 * Card with no data whose only behavior is overriding getLayout to return the item_load_more
 * layout resource.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.R;

public class RecycleViewLoadMoreCard extends ExtendedCard {
    public RecycleViewLoadMoreCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_load_more;
    }
}
