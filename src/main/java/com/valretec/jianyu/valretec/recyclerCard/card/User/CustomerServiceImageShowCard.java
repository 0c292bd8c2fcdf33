/*
 * Describes one tile of the after-sales image grid, laid out with
 * item_customer_service_image_show. A tile holds an image path, its index in the grid and a flag
 * that marks it as a special tile.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * One image tile; select marks the "add photo" tile.
 */
public class CustomerServiceImageShowCard extends ExtendedCard {

    private String url;
    /**
     * The index given by whoever builds the grid; it is a plain value and is not kept in step when
     * tiles are added or removed.
     */
    private int position;
    /**
     * Per the class comment, true marks the add-photo tile rather than a picked image.
     */
    private boolean select;

    public CustomerServiceImageShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_customer_service_image_show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
