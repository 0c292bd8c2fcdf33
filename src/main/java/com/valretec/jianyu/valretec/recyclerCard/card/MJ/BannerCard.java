/*
 * Card model for a banner row: it holds a list of ADInfo entries and names card_banner as the
 * layout resource to inflate for it.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.MJ;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.List;

public class BannerCard extends ExtendedCard {
    /**
     * Null until setADList is called; the list reference is kept as given, so later changes made
     * by the caller show through.
     */
    private List<ADInfo> ADList;

    public List<ADInfo> getADList() {
        return ADList;
    }

    public void setADList(List<ADInfo> ADList) {
        this.ADList = ADList;
    }

    public BannerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_banner;
    }
}
