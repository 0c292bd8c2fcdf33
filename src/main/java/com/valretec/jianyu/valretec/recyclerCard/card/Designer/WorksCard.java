/*
 * Card that pairs the card_works layout with one DesignerIndexBean.WorksBean, which is stored and
 * read back unchanged.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class WorksCard extends ExtendedCard {
    /**
     * The field is null until setWorksBean is called.
     */
    private DesignerIndexBean.WorksBean worksBean;

    public DesignerIndexBean.WorksBean getWorksBean() {
        return worksBean;
    }

    public void setWorksBean(DesignerIndexBean.WorksBean worksBean) {
        this.worksBean = worksBean;
    }

    public WorksCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_works;
    }
}
