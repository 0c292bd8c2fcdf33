/*
 * Card that carries one BuildingDetailsBean alongside the card_product_detailed layout; the
 * context goes straight to ExtendedCard, and no code here reads the bean.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.BuildingDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class ProductDetailedCard extends ExtendedCard {

    private BuildingDetailsBean buildingDetailsBean;

    public ProductDetailedCard(Context context) {
        super(context);
    }

    public BuildingDetailsBean getBuildingDetailsBean() {
        return buildingDetailsBean;
    }

    /**
     * Stores the reference as given, with no copy or null check, so a null argument clears the
     * field.
     */
    public void setBuildingDetailsBean(BuildingDetailsBean buildingDetailsBean) {
        this.buildingDetailsBean = buildingDetailsBean;
    }

    @Override
    public int getLayout() {
        return R.layout.card_product_detailed;
    }
}
