/*
 * Card view for a WorksTextCard that adds no behaviour of its own: build only defers to
 * CardItemView.build, and the constructors store the context in mContext, which nothing here
 * reads.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksTextCard;

public class WorksTextCardView extends CardItemView<WorksTextCard> {
    private Context mContext;

    public WorksTextCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public WorksTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public WorksTextCardView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * No views are looked up and no listeners are set, so all binding for this card type happens
     * in the superclass call.
     */
    @SuppressLint("NewApi")
    @Override
    public void build(WorksTextCard card) {
        super.build(card);
    }
}
