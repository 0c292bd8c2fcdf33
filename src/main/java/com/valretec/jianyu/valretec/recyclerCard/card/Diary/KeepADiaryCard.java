/*
 * Data card for the first diary form, laid out by item_keep_a_diary. Because the card outlives
 * recycled views, its fields keep the user's input across rebinds.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Start-a-diary form: title (Card title) and area typed by the user, household and style picked by KeepADiaryActivity.
 */
public class KeepADiaryCard extends ExtendedCard {

    /**
     * Area stays text as typed; no number parse happens here.
     */
    private String area;
    /**
     * Household and style are display values from picking, null until a pick is made.
     */
    private String household;
    private String style;

    public KeepADiaryCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_keep_a_diary;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHousehold() {
        return household;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
