/*
 * Fills an application form card from an ApplytCard and reports its clicks. build looks up three
 * input fields, two buttons and a text view. It registers this view as the click handler for the
 * buttons and the text view, and styles the get-code button from the card. Each click first copies
 * the current name, number and code text into the card, then hands the clicked view and the card
 * to the card's listener, so the listener always reads fresh input.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Apply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Apply.ApplytCard;

public class ApplyCardView extends CardItemView<ApplytCard> implements View.OnClickListener {
    private Context mContext;
    private EditText editText_name;
    private EditText editText_num;
    private EditText editText_code;
    private Button button_apply;
    private Button button_get_code;
    private TextView textView_text;


    public ApplyCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ApplyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ApplyCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(ApplytCard card) {
        super.build(card);

        editText_name = (EditText) findViewById(R.id.editText_name);
        editText_num = (EditText) findViewById(R.id.editText_num);
        editText_code = (EditText) findViewById(R.id.editText_code);

        button_get_code = (Button) findViewById(R.id.button_get_code);
        button_apply = (Button) findViewById(R.id.button_apply);
        textView_text = (TextView) findViewById(R.id.textView_text);

        textView_text.setOnClickListener(this);
        button_apply.setOnClickListener(this);
        button_get_code.setOnClickListener(this);

        // A color resource id of 0 means no color was set, so the button keeps its layout color.
        if (card.getResColor() != 0) {
            button_get_code.setTextColor(getResources().getColor(card.getResColor()));
        }
        if (card.getButtonString() != null) {
            button_get_code.setText(card.getButtonString());
        }
        // Clickability is reapplied from the card on every build, so the card decides whether the
        // code button reacts to taps.
        button_get_code.setClickable(card.isClick());
    }

    @Override
    public void onClick(View v) {
        // Runs for any of the three registered views, so the listener tells them apart by v.
        getCard().setNum(editText_num.getText().toString());
        getCard().setCode(editText_code.getText().toString());
        getCard().setName(editText_name.getText().toString());

        getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
    }


}
