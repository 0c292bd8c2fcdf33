/*
 * A card for one entry in the user's own diary list that holds a DiaryListBean and names its
 * layout through getLayout.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DiaryListBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class MyDiaryListItemCard extends ExtendedCard {

    /**
     * Null until setDiaryListBean is called; the getter hands back the stored reference unchanged.
     */
    private DiaryListBean diaryListBean;

    public DiaryListBean getDiaryListBean() {
        return diaryListBean;
    }

    public void setDiaryListBean(DiaryListBean diaryListBean) {
        this.diaryListBean = diaryListBean;
    }

    public MyDiaryListItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_my_diary_list_item;
    }
}
