/*
 * Card that pairs the card_raiders_list_item layout with one RaidersBean, held in a field that
 * stays null until setRaidersBean runs.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Raiders;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.RaidersBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class RaidersListItemCard extends ExtendedCard {

    private RaidersBean raidersBean;

    public RaidersBean getRaidersBean() {
        return raidersBean;
    }

    public void setRaidersBean(RaidersBean raidersBean) {
        this.raidersBean = raidersBean;
    }

    public RaidersListItemCard(Context context) {
        super(context);
    }

    /**
     * Overrides the ExtendedCard hook with a fixed layout resource id, which never depends on the
     * bean.
     */
    @Override
    public int getLayout() {
        return R.layout.card_raiders_list_item;
    }
}
