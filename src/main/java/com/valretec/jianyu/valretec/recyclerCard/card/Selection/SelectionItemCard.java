/*
 * Card holding a whole BuildingSelectionBeans object and returning card_selection_item as its
 * layout id; SelectionTextCard holds the same type but names a different layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Selection;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class SelectionItemCard extends ExtendedCard {

    private BuildingSelectionBeans buildingSelectionBeans;

    public BuildingSelectionBeans getBuildingSelectionBeans() {
        return buildingSelectionBeans;
    }

    /**
     * Stores the reference unchanged, so the card sees any later edits the caller makes to that
     * object.
     */
    public void setBuildingSelectionBeans(BuildingSelectionBeans buildingSelectionBeans) {
        this.buildingSelectionBeans = buildingSelectionBeans;
    }

    public SelectionItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_selection_item;
    }
}
