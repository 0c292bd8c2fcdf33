/*
 * Data card for an image banner, laid out by item_product_banner: the slides as ADInfo items plus
 * size and tapped-index fields.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.List;

/**
 * Banner of ADInfo images; width and height give its aspect ratio, position is the tapped slide.
 */
public class ProductBannerCard extends ExtendedCard {

    private List<ADInfo> ADList;
    /**
     * Only the ratio of width to height matters, e.g. 750 by 300 gives a banner 2.5 times as wide
     * as tall; both start at 0.
     */
    private int width;
    private int height;
    /**
     * Zero-based slide index into ADList, e.g. 1 for the second slide.
     */
    private int position;

    public ProductBannerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_product_banner;
    }

    public List<ADInfo> getADList() {
        return ADList;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setADList(List<ADInfo> ADList) {
        this.ADList = ADList;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
