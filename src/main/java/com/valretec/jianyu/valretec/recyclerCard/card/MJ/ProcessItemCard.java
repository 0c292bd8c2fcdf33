/*
 * Data card for one service tile, laid out by item_process, carrying its index, name, description
 * and a URL.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.MJ;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * One one-stop service tile; position 0..7 picks its web page.
 */
public class ProcessItemCard extends ExtendedCard {

    /**
     * Nothing here enforces the 0..7 range, so other values are stored as given.
     */
    private int position;
    /**
     * Null until setUrl is called.
     */
    private String url;
    private String name;
    private String describe;

    public ProcessItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_process;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
