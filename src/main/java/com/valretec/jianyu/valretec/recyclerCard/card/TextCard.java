/*
 * A card for one row laid out with item_text. It keeps the row's content and look (text, colour,
 * size, background, dimensions and gravity) as plain values that its view reads through getters.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.R;

/**
 * One text row; like ButtonCard, plus a gravity where -1 means unset.
 */
public class TextCard extends ExtendedCard {

    private int background;
    /**
     * Starts at -1 rather than 0 because 0 is itself Gravity.NO_GRAVITY, so the view can tell an
     * unset gravity from an explicit one by testing for -1 before applying it.
     */
    private int gravity = -1;
    private int height;
    private int width;
    private String text;
    private int textColor;
    private float textSize;

    public TextCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_text;
    }

    public int getBackground() {
        return background;
    }

    public int getGravity() {
        return gravity;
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
