/*
 * The own-diary step card, which pairs one ListBean from a MyDiaryDetailedBean with an int
 * selection position, plus its layout id. Both are plain fields filled by callers, and nothing
 * here ties the position to the bean or checks its range.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.MyDiaryDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class MyDiaryDetailedStepCard extends ExtendedCard {

    /**
     * Defaults to 0 until setSelectPosition is called.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private MyDiaryDetailedBean.DiaryListBean.ListBean diaryListBean;

    public MyDiaryDetailedBean.DiaryListBean.ListBean getDiaryListBean() {
        return diaryListBean;
    }

    public void setDiaryListBean(MyDiaryDetailedBean.DiaryListBean.ListBean diaryListBean) {
        this.diaryListBean = diaryListBean;
    }

    public MyDiaryDetailedStepCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_my_diary_detailed_step;
    }
}
