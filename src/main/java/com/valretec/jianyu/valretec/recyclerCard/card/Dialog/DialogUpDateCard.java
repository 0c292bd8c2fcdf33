/*
 * Data card for the update dialog row, laid out by item_dialog_update. The version goes in the
 * inherited title and the rest in two text fields.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Dialog;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Update prompt: version (Card title), size text and HTML release notes.
 */
public class DialogUpDateCard extends ExtendedCard {

    /**
     * Size text shown as given; no formatting happens here.
     */
    private String show;
    /**
     * Raw HTML markup, stored unparsed.
     */
    private String content;

    public DialogUpDateCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dialog_update;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
