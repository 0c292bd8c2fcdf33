/*
 * Card for the card_works_designer layout. It holds two unrelated sources of designer data: a
 * DesignerIndexBean.DesignersBean and a DesignerListBean.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerIndexBean;
import com.valretec.jianyu.valretec.Beans.DesignerListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class WorksDesignerCard extends ExtendedCard{
    /**
     * The two fields are set independently, and neither setter clears the other. A card may
     * therefore carry either bean, both, or neither, so readers must check each one for null.
     */
    private DesignerIndexBean.DesignersBean designersBean;
    private DesignerListBean designerListBean;

    public DesignerIndexBean.DesignersBean getDesignersBean() {
        return designersBean;
    }

    public void setDesignersBean(DesignerIndexBean.DesignersBean designersBean) {
        this.designersBean = designersBean;
    }

    public DesignerListBean getDesignerListBean() {
        return designerListBean;
    }

    public void setDesignerListBean(DesignerListBean designerListBean) {
        this.designerListBean = designerListBean;
    }

    public WorksDesignerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_works_designer;
    }
}
