/*
 * Draws one decoration-style choice as a button labelled with the card's name, styled as selected
 * or not by the card's flag. Taps are passed with the card to the card's listener; this view does
 * not change the flag itself.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.Diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.Diary.SelectStyleCard;

/**
 * 选择装修风格
 */
public class SelectStyleCardView extends CardItemView<SelectStyleCard>{

    private Context mContext;
    private Button button;
    public SelectStyleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public SelectStyleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public SelectStyleCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void build(final SelectStyleCard card) {
        super.build(card);
        button = (Button) findViewById(R.id.button);

        button.setText(card.getName());

        // Both branches set the text colour and the background, so a reused button never keeps the
        // other state's look.
        if (card.isSelect()){
            button.setTextColor(getResources().getColor(R.color.black));
            button.setBackgroundResource(R.drawable.shape_select_style_button_bg);
        }else {
            button.setTextColor(getResources().getColor(R.color.text_black9));
            button.setBackgroundResource(R.drawable.shape_select_style_button_nol_bg);
        }

        // The listener captures this build's card and replaces any one set by an earlier build.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }

}
