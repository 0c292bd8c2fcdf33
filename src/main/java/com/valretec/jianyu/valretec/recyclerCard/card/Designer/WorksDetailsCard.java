/*
 * Data card for a work's detail row, laid out by item_works_details. Besides the URL text, it
 * keeps the WorksDetailsCardView passed to setView.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;
import com.valretec.jianyu.valretec.recyclerCard.cardView.Designer.WorksDetailsCardView;

/**
 * Title (Card title) over a WebView that loads the data URL.
 */
public class WorksDetailsCard extends ExtendedCard {

    /**
     * Null until setData is called, and stored without any URL check.
     */
    private String data;
    private WorksDetailsCardView view;

    public WorksDetailsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_works_details;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setView(WorksDetailsCardView view) {
        this.view = view;
    }
}
