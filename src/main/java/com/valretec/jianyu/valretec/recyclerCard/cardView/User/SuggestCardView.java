/*
 * Shows a suggestion form with contact and content text boxes and a send button. Pressing send
 * copies both texts into the card, then hands the button and the card to the card's normal-button
 * listener.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.SuggestCard;

public class SuggestCardView extends CardItemView<SuggestCard> implements View.OnClickListener {

    private Context mContext;
    private EditText editText_contact;
    private EditText editText_content;
    private Button button_sent;

    public SuggestCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public SuggestCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SuggestCardView(Context context) {
        super(context);
        mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(SuggestCard card) {
        super.build(card);

        editText_contact = (EditText) findViewById(R.id.editText_contact);
        editText_content = (EditText) findViewById(R.id.editText_content);
        button_sent = (Button) findViewById(R.id.button_sent);

        button_sent.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Both fields are copied before notifying, so the listener sees the current text. Typing
        // alone never updates the card, and empty boxes give empty strings rather than null.
        getCard().setContent(editText_content.getText().toString());
        getCard().setContact(editText_contact.getText().toString());
        // Runs only after both setters and requires the card to have a listener.
        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }
}
