/*
 * Base of every list item. A subclass gives a layout id that MaterialListAdapter uses as both view
 * type and inflated layout, and any card may carry a click listener and a title.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;

/**
 * 卡片数据：getLayout() 给出布局，布局的根元素是对应的 CardItemView 子类。
 */
public abstract class Card {

    private OnButtonPressListener onNormalButtonPressedListener;
    private String title;

    /**
     * The context is accepted but not stored.
     */
    public Card(Context context) {
    }

    public abstract int getLayout();

    public OnButtonPressListener getOnNormalButtonPressedListener() {
        return onNormalButtonPressedListener;
    }

    public void setOnNormalButtonPressedListener(OnButtonPressListener onNormalButtonPressedListener) {
        this.onNormalButtonPressedListener = onNormalButtonPressedListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
