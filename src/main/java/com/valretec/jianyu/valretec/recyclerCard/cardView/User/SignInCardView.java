/*
 * Shows a sign-in card whose only behaviour is handing a press of its OK button to the card's
 * normal-button listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.SignInCard;

public class SignInCardView extends CardItemView<SignInCard> implements View.OnClickListener {

    private Context mContext;


    private Button button_ok;

    public SignInCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SignInCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SignInCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SignInCard card) {
        super.build(card);

        button_ok = (Button) findViewById(R.id.button_ok);


        // The listener is set on every build, replacing any earlier one on the same button.
        button_ok.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The card must have a listener set. The button view and this card are passed on
        // unchanged.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
