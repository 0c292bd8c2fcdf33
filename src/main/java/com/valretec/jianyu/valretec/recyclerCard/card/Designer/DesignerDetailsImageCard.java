/*
 * Card that holds one works entry of type DesignerDetailsBean.WorksListBean and uses the
 * card_designer_details_image layout. DesignerDetailsWorksCard holds the same type but uses a
 * different layout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerDetailsBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerDetailsImageCard extends ExtendedCard {
    /**
     * The field is null until setWorksBean is called, and the getter returns the stored reference
     * as is.
     */
    private DesignerDetailsBean.WorksListBean worksBean;

    public DesignerDetailsBean.WorksListBean getWorksBean() {
        return worksBean;
    }

    public void setWorksBean(DesignerDetailsBean.WorksListBean worksBean) {
        this.worksBean = worksBean;
    }

    public DesignerDetailsImageCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer_details_image;
    }
}
