/*
 * Holds the after-sales form's state for the item_customer_service layout, so that the view and
 * whoever reads the form share one instance.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

/**
 * After-sales form: the message and the live list of picked image paths.
 */
public class CustomerServiceCard extends ExtendedCard {

    private String content;
    /**
     * The list is kept by reference, so changes the caller later makes to the same list show
     * through getSelect without another set call.
     */
    private ArrayList<String> select;

    public CustomerServiceCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_customer_service;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getSelect() {
        return select;
    }

    /**
     * Stores the caller's list object itself rather than a copy; that is why it stays live.
     */
    public void setSelect(ArrayList<String> select) {
        this.select = select;
    }
}
