/*
 * Callback stored on a Card that receives the tapped view along with that card.
 */
package com.valretec.jianyu.valretec.recyclerCard.basic;

import android.view.View;

import com.valretec.jianyu.valretec.recyclerCard.card.Card;

/**
 * 卡片内的点击，交给卡片的宿主按 view.getId() 处理。
 */
public interface OnButtonPressListener {
    void onButtonPressedListener(View view, Card card);
}
