/*
 * Card model for one entry of a follow list. It carries a DesignerFollowListBean through a plain
 * getter and setter, and it reports card_follow_item as its layout resource.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.User;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerFollowListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class FollowListItemCard extends ExtendedCard {
    /**
     * Null until setDesignerListBean is called. The getter returns whatever was last set,
     * including null.
     */
    private DesignerFollowListBean designerListBean;

    public DesignerFollowListBean getDesignerListBean() {
        return designerListBean;
    }

    public void setDesignerListBean(DesignerFollowListBean designerListBean) {
        this.designerListBean = designerListBean;
    }

    public FollowListItemCard(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayout() {
        return R.layout.card_follow_item;
    }
}
