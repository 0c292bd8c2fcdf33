/*
 * Data card for a titled web row, laid out by item_product_web, with the URL stored as plain text.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Title (Card title) over a WebView that loads the data URL.
 */
public class ProductWebCard extends ExtendedCard {

    /**
     * Null until setData is called; no URL check happens here.
     */
    private String data;

    public ProductWebCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_product_web;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
