/*
 * A liked-item card that can carry any of four bean kinds (diary, product, works or raiders
 * entries), each with its own getter and setter. The class neither chooses among them nor clears
 * the others, so a caller must know which one it filled and read that one back; the rest stay
 * null.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.ILike;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DairyMyLoveBean;
import com.valretec.jianyu.valretec.Beans.ProductMyloveBean;
import com.valretec.jianyu.valretec.Beans.RaidersMyLoveBean;
import com.valretec.jianyu.valretec.Beans.WorksMyLoveBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class IlikeListItemCard extends ExtendedCard {

    /**
     * All four bean fields start null, and setting one leaves the others untouched, so more than
     * one can be non-null at the same time.
     */
    private DairyMyLoveBean dairyMyLoveBean;

    private ProductMyloveBean productMyloveBean;

    private WorksMyLoveBean worksMyLoveBean;

    private RaidersMyLoveBean raidersMyLoveBean;

    public DairyMyLoveBean getDairyMyLoveBean() {
        return dairyMyLoveBean;
    }

    public void setDairyMyLoveBean(DairyMyLoveBean dairyMyLoveBean) {
        this.dairyMyLoveBean = dairyMyLoveBean;
    }

    public ProductMyloveBean getProductMyloveBean() {
        return productMyloveBean;
    }

    public void setProductMyloveBean(ProductMyloveBean productMyloveBean) {
        this.productMyloveBean = productMyloveBean;
    }

    public WorksMyLoveBean getWorksMyLoveBean() {
        return worksMyLoveBean;
    }

    public void setWorksMyLoveBean(WorksMyLoveBean worksMyLoveBean) {
        this.worksMyLoveBean = worksMyLoveBean;
    }

    public RaidersMyLoveBean getRaidersMyLoveBean() {
        return raidersMyLoveBean;
    }

    public void setRaidersMyLoveBean(RaidersMyLoveBean raidersMyLoveBean) {
        this.raidersMyLoveBean = raidersMyLoveBean;
    }

    public IlikeListItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_i_like_list_item;
    }
}
