/*
 * Root view of card layouts that remembers the card it was last built with, so a recycled view
 * always reports the card it currently shows.
 */
package com.valretec.jianyu.valretec.recyclerCard.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.recyclerCard.card.Card;

/**
 * 卡片布局的根视图；build 时记住卡片，点击时用 getCard() 取回。
 */
public class CardItemView<T extends Card> extends LinearLayout {

    private T card;

    public CardItemView(Context context) {
        super(context);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * MaterialListAdapter calls this on every bind; a subclass overriding it needs super.build to
     * keep getCard() current.
     */
    public void build(T card) {
        this.card = card;
    }

    public T getCard() {
        return card;
    }
}
