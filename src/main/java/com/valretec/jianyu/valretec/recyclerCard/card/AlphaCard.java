/*
 * Stores display options for one list item that uses the item_alpha layout: a color, an item
 * height, and flags asking for a top line and a bottom line. The fields only hold values and do
 * nothing to any view, so the code that binds the layout has to read them back through the
 * getters.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.R;

public class AlphaCard extends ExtendedCard {


    /**
     * Both line flags start false, so no line is requested until a setter turns one on.
     */
    private boolean isNeedBottomLine = false;
    private boolean isNeedTopLine = false;


    /**
     * color and itemHeight default to 0 until they are set.
     */
    private int color;
    private int itemHeight;


    public AlphaCard(Context context) {
        super(context);
    }


    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Delegates to setColor, so both method names write the same color field.
     */
    public void setBackgroundColor(int color) {
        setColor(color);
    }

    @Override
    public int getLayout() {
        return R.layout.item_alpha;
    }


    public int getItemHeight() {
        return itemHeight;
    }

    public boolean isNeedBottomLine() {
        return isNeedBottomLine;
    }

    public void setIsNeedBottomLine(boolean isNeedBottomLine) {
        this.isNeedBottomLine = isNeedBottomLine;
    }

    public boolean isNeedTopLine() {
        return isNeedTopLine;
    }

    public void setIsNeedTopLine(boolean isNeedTopLine) {
        this.isNeedTopLine = isNeedTopLine;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}
