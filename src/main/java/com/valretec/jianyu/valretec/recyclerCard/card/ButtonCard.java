package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.R;

/**
 * One button; 0 (or null text) keeps the layout's value. Sizes in px, text colour a colour value, background a drawable id.
 */
public class ButtonCard extends ExtendedCard {

    private int background;
    private int height;
    private int width;
    private String text;
    private int textColor;
    private float textSize;

    public ButtonCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_button;
    }

    public int getBackground() {
        return background;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
