/*
 * Shows a single apply button that opens ApplyActivity from the view's own context. The card
 * passed to build supplies no data here; build only binds the button and sets its click handler.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Designer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.Activity.ApplyActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.ApplyButtonCard;

public class ApplyButtonCardView extends CardItemView<ApplyButtonCard> {
    private Context mContext;

    private Button button_apply;

    public ApplyButtonCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ApplyButtonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ApplyButtonCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(ApplyButtonCard card) {
        super.build(card);

        button_apply = (Button) findViewById(R.id.button_apply);

        // A fresh listener is set on each build and replaces the earlier one, so repeated binding
        // does not stack handlers.
        button_apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the context stored by the constructor, not from
                // anything on the card.
                Intent intent = new Intent(mContext, ApplyActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


}
