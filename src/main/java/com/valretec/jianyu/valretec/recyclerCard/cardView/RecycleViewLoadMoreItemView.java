/*
 * Item view for a RecycleViewLoadMoreCard that adds nothing to the base CardItemView. Its
 * constructors only store the context, and build hands everything to super.build.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView;

import android.content.Context;
import android.util.AttributeSet;

import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.RecycleViewLoadMoreCard;

public class RecycleViewLoadMoreItemView extends CardItemView<RecycleViewLoadMoreCard> {

    private Context mContext;

    public RecycleViewLoadMoreItemView(Context context) {
        super(context);
        mContext = context;
    }

    public RecycleViewLoadMoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RecycleViewLoadMoreItemView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }


    @Override
    public void build(final RecycleViewLoadMoreCard card) {
        // No child views are looked up or bound here, so what shows comes from the layout and the
        // base build alone.
        super.build(card);
    }
}
