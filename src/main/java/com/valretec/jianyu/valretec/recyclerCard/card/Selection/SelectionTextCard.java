/*
 * Card holding one BuildingSelectionBeans object and giving card_selection_text as its layout
 * resource id.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionTextCard extends ExtendedCard {

    private BuildingSelectionBeans buildingSelectionBeans;

    public BuildingSelectionBeans getBuildingSelectionBeans() {
        return buildingSelectionBeans;
    }

    public void setBuildingSelectionBeans(BuildingSelectionBeans buildingSelectionBeans) {
        this.buildingSelectionBeans = buildingSelectionBeans;
    }

    public SelectionTextCard(Context context) {
        super(context);
    }

    /**
     * Returns the same constant on every call, whether or not setBuildingSelectionBeans has run,
     * so the layout id never depends on the bean.
     */
    @Override
    public int getLayout() {
        return R.layout.card_selection_text;
    }
}
