/*
 * Data card holding one article URL for a WebView row, laid out by item_raiders_detailed_webview.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Raiders;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Article page shown in a WebView.
 */
public class RaidersDetailedWebViewCard extends ExtendedCard {

    /**
     * Stored as given and null until setUrl; nothing here checks that it is a valid URL.
     */
    private String url;

    public RaidersDetailedWebViewCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_raiders_detailed_webview;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
