/*
 * A diary list card that carries one DiaryIndexBean.DiaryBean for its row and names its layout
 * through getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DiaryIndexBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DiaryListItemCard extends ExtendedCard {

    /**
     * Null until setDiaryBean is called; the getter returns the same reference that was stored.
     */
    private DiaryIndexBean.DiaryBean diaryBean;

    public DiaryIndexBean.DiaryBean getDiaryBean() {
        return diaryBean;
    }

    public void setDiaryBean(DiaryIndexBean.DiaryBean diaryBean) {
        this.diaryBean = diaryBean;
    }

    public DiaryListItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_diary_list_item;
    }
}
