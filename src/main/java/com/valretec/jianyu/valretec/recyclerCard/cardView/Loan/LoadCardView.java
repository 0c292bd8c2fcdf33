/*
 * Shows a card with an apply button that opens ToLoanActivity on top of the current screen. The
 * context passed to the constructor is kept and used both to build the intent and to start it.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.Activity.ToLoanActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Loan.LoanCard;

public class LoadCardView extends CardItemView<LoanCard> {
    private Context mContext;

    private Button button_apply;

    public LoadCardView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public LoadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LoadCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final LoanCard card) {
        super.build(card);
        // The button is looked up and its listener replaced on each build, so repeated builds
        // leave one listener, not several.
        button_apply = (Button) this.findViewById(R.id.button_apply);

        button_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转申请页面
                Intent intent = new Intent(mContext, ToLoanActivity.class);
                // Unlike NotLoadCardView, this leaves the current screen open, so back returns to
                // it.
                mContext.startActivity(intent);
            }
        });
    }

}
