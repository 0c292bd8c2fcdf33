/*
 * Data card holding one phone number as text, laid out by item_order_call.
 */
package com.valretec.jianyu.valretec.recyclerCard.card;

import android.content.Context;

import com.valretec.jianyu.valretec.R;

/**
 * Consultant phone row of the service team dialog.
 */
public class OrderCallCard extends ExtendedCard {

    /**
     * Kept exactly as set; nothing here validates or formats the number.
     */
    private String tel;

    public OrderCallCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_order_call;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
