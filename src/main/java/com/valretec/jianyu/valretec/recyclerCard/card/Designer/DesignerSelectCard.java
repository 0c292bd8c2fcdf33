/*
 * Card for one option in a designer filter, using the card_designer_select layout. It holds a
 * selected flag and up to three option beans from DesignerSelectionBean: style, experience and
 * city. Each setter writes only its own field and none clears the others, so one card can hold
 * several beans at once, or none.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerSelectionBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerSelectCard extends ExtendedCard {
    /**
     * isSelect starts false and changes only through setSelect. Setting a bean does not change it.
     */
    private boolean isSelect;
    /**
     * Each bean field is null until its setter is called, so callers must check which of the three
     * is present.
     */
    private DesignerSelectionBean.StyleBean styleBean;
    private DesignerSelectionBean.ExperienceBean experienceBean;
    private DesignerSelectionBean.CityBean cityBean;

    public DesignerSelectionBean.StyleBean getStyleBean() {
        return styleBean;
    }

    public void setStyleBean(DesignerSelectionBean.StyleBean styleBean) {
        this.styleBean = styleBean;
    }

    public DesignerSelectionBean.ExperienceBean getExperienceBean() {
        return experienceBean;
    }

    public void setExperienceBean(DesignerSelectionBean.ExperienceBean experienceBean) {
        this.experienceBean = experienceBean;
    }

    public DesignerSelectionBean.CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(DesignerSelectionBean.CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public DesignerSelectCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer_select;
    }
}
