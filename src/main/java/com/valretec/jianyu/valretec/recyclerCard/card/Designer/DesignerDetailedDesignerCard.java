/*
 * Card that pairs the card_designer_detailed_designer layout with one WorksDetailsBean, stored and
 * returned unchanged through its setter and getter.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.WorksDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerDetailedDesignerCard extends ExtendedCard {
    /**
     * The field is null until it is set, and the getter returns the same reference that was passed
     * in, not a copy.
     */
    private WorksDetailsBean worksDetailsBean;

    public WorksDetailsBean getWorksDetailsBean() {
        return worksDetailsBean;
    }

    public void setWorksDetailsBean(WorksDetailsBean worksDetailsBean) {
        this.worksDetailsBean = worksDetailsBean;
    }

    public DesignerDetailedDesignerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer_detailed_designer;
    }
}
