/*
 * Holds the feedback form's two user-typed strings for the item_suggest layout. The view writes
 * them through the setters, and they stay null until written.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Feedback form: content and contact typed by the user.
 */
public class SuggestCard extends ExtendedCard {

    private String content;
    /**
     * Kept as free text; no format check happens here, so whatever the user typed is stored
     * unchanged.
     */
    private String contact;

    public SuggestCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_suggest;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
