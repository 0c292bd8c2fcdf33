/*
 * A card with no data of its own that only supplies the diary-index write layout through getLayout
 * and forwards its context to ExtendedCard.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DiaryIndexWriteCard extends ExtendedCard {
    public DiaryIndexWriteCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_diary_index_write;
    }
}
