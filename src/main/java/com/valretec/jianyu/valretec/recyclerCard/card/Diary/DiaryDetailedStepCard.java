/*
 * A diary step card that pairs one ListBean entry from a DiaryDetailedBean with an int selection
 * position, plus its layout id. Both values are plain fields filled by callers, and nothing here
 * checks that the position belongs to the bean.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DiaryDetailedBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DiaryDetailedStepCard extends ExtendedCard {

    /**
     * Defaults to 0 until set, and no range is enforced.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    private DiaryDetailedBean.DiaryListBean.ListBean diaryListBean;

    public DiaryDetailedBean.DiaryListBean.ListBean getDiaryListBean() {
        return diaryListBean;
    }

    public void setDiaryListBean(DiaryDetailedBean.DiaryListBean.ListBean diaryListBean) {
        this.diaryListBean = diaryListBean;
    }

    public DiaryDetailedStepCard (Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_diary_detailed_step;
    }
}
