/*
 * Card that holds one DesignerDetailsBean.WorksListBean together with an int position, and uses
 * the card_designer_details_works layout. Both values are only stored and returned.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerDetailsWorksCard extends ExtendedCard {
    private DesignerDetailsBean.WorksListBean worksBean;
    /**
     * The position is kept exactly as given, with no range check, and defaults to 0. A card whose
     * position was never set therefore reads the same as one set to 0.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public DesignerDetailsWorksCard(Context context) {
        super(context);
    }

    public DesignerDetailsBean.WorksListBean getWorksBean() {
        return worksBean;
    }

    public void setWorksBean(DesignerDetailsBean.WorksListBean worksBean) {
        this.worksBean = worksBean;
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer_details_works;
    }
}
