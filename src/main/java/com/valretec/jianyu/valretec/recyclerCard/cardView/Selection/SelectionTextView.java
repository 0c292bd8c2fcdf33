/*
 * A card view for SelectionTextCard that adds nothing to the base binding. build looks up no child
 * views and reads no card fields, so whatever this card shows comes from its layout and from
 * CardItemView.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Selection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionTextCard;

public class SelectionTextView extends CardItemView<SelectionTextCard> implements View.OnClickListener {
    private Context mContext;

    public SelectionTextView(Context context) {
        super(context);
        mContext=context;
    }

    public SelectionTextView(Context context,AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
    }

    public SelectionTextView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        mContext=context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SelectionTextCard card) {
        // Only the base binding runs; no values from the card are applied to this view.
        super.build(card);
    }

    @Override
    public void onClick(View v) {

    }
}
