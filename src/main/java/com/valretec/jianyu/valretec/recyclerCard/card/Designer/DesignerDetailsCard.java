/*
 * Card that holds one DesignerDetailsBean and uses the card_designer_details layout; the bean is
 * only stored and returned, never read or changed here.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerDetailsCard extends ExtendedCard {
    /**
     * The field is null until it is set, because the constructor takes only a Context.
     */
    private DesignerDetailsBean designerDetailsBean;

    public DesignerDetailsBean getDesignerDetailsBean() {
        return designerDetailsBean;
    }

    public void setDesignerDetailsBean(DesignerDetailsBean designerDetailsBean) {
        this.designerDetailsBean = designerDetailsBean;
    }

    public DesignerDetailsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer_details;
    }
}
