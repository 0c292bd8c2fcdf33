/*
 * Card view for a DialogApplySuccessCard that adds nothing beyond the superclass; its constructors
 * only keep the context in mContext, which this class never reads.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogApplySuccessCard;

public class DialogSuccessCardView extends CardItemView<DialogApplySuccessCard> {
    private Context mContext;

    public DialogSuccessCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DialogSuccessCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DialogSuccessCardView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * No views are looked up and no listeners are attached, so this card has no click handling of
     * its own here.
     */
    @SuppressLint("NewApi")
    @Override
    public void build(DialogApplySuccessCard card) {
        super.build(card);
    }
}
