package com.valretec.jianyu.valretec.recyclerCard.card.Dialog;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * One option of SelectDialog: the tag names the picker (room, office, kitchen, toilet, balcony, cycle, xuan), the Card title holds the code.
 */
public class DialogSelectCard extends ExtendedCard {

    private String tag;
    private boolean select;
    private String num;

    public DialogSelectCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_dialog_select;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
