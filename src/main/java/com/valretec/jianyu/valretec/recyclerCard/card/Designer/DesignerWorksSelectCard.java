/*
 * Card for one option in a works filter, using the card_designer_works_select layout. It holds a
 * selected flag and up to three beans from DesignerWorksSelectionBean: area, household and style.
 * As with the designer filter card, each setter writes only its own field, so any mix of beans may
 * be present.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerWorksSelectionBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerWorksSelectCard extends ExtendedCard {
    private DesignerWorksSelectionBean.AreaBean areaBean;
    private DesignerWorksSelectionBean.HouseholdBean householdBean;
    /**
     * This StyleBean is nested in DesignerWorksSelectionBean and is a different type from
     * DesignerSelectionBean.StyleBean in DesignerSelectCard.
     */
    private DesignerWorksSelectionBean.StyleBean styleBean;
    /**
     * isSelect defaults to false and changes only through setSelect, never as a side effect of
     * setting a bean.
     */
    private boolean isSelect;

    public DesignerWorksSelectionBean.AreaBean getAreaBean() {
        return areaBean;
    }

    public void setAreaBean(DesignerWorksSelectionBean.AreaBean areaBean) {
        this.areaBean = areaBean;
    }

    public DesignerWorksSelectionBean.HouseholdBean getHouseholdBean() {
        return householdBean;
    }

    public void setHouseholdBean(DesignerWorksSelectionBean.HouseholdBean householdBean) {
        this.householdBean = householdBean;
    }

    public DesignerWorksSelectionBean.StyleBean getStyleBean() {
        return styleBean;
    }

    public void setStyleBean(DesignerWorksSelectionBean.StyleBean styleBean) {
        this.styleBean = styleBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public DesignerWorksSelectCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer_works_select;
    }
}
