/*
 * Binds a dialog card whose only interactive element is button_know; any text it shows comes from
 * the superclass and the layout, and a click on the button is handed to the card's listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogSmartContentCard;

public class DialogSmartContentCardView extends CardItemView<DialogSmartContentCard> {
    private Context mContext;
    private Button button_know;

    public DialogSmartContentCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public DialogSmartContentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DialogSmartContentCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final DialogSmartContentCard card) {
        super.build(card);
        // The lookup and the listener are redone on each build, and the listener receives the card
        // captured at this build along with the clicked button.
        button_know = (Button) findViewById(R.id.button_know);
        button_know.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
