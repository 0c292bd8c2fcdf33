/*
 * Data card for one album grid cell, laid out by item_works_image_show. Each cell carries the full
 * image list alongside its own index into it.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.List;

/**
 * One cell of a work's album grid: its url, its position and the whole album.
 */
public class WorksImageShowCard extends ExtendedCard {

    private String url;
    /**
     * Zero-based index into imgs, e.g. 2 for the third picture.
     */
    private int position;
    private List<String> imgs;

    public WorksImageShowCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_works_image_show;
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

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list reference, not a copy, so several cells can share one list.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
