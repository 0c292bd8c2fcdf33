/*
 * Shows a card with an apply button; a tap opens ToLoanActivity and then closes the screen holding
 * the card, so back does not return to it.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.ToLoanActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Loan.NotLoanCard;

public class NotLoadCardView extends CardItemView<NotLoanCard> {
    private Context mContext;

    private Button button_apply;

    public NotLoadCardView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public NotLoadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public NotLoadCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(final NotLoanCard card) {
        super.build(card);
        // The lookup and listener are redone on each build, replacing any earlier listener.
        button_apply = (Button) this.findViewById(R.id.button_apply);

        button_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转申请页面
                Intent intent = new Intent(mContext, ToLoanActivity.class);
                // After the new activity starts, the context is cast to BaseActivity and finished.
                // The card must therefore be built with a BaseActivity context, or the tap throws
                // ClassCastException.
                mContext.startActivity(intent);
                ((BaseActivity) mContext).finish();
            }
        });
    }

}
