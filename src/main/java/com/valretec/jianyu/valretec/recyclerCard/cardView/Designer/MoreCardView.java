/*
 * A plain card with no data of its own: a tap anywhere on it starts DesignerActivity from the
 * context the view was created with.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.valretec.jianyu.valretec.Activity.DesignerActivity;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.MoreCard;

public class MoreCardView extends CardItemView<MoreCard> {

    private Context mContext;

    public MoreCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MoreCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MoreCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(MoreCard card) {
        // Nothing is read from the card here; it is only handed to the base build.
        super.build(card);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the activity opens without any filter or
                // selection passed in.
                Intent intent = new Intent(mContext, DesignerActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
