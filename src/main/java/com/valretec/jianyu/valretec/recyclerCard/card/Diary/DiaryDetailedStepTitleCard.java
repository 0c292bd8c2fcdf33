/*
 * Data card for the header that starts one diary step, laid out by item_diary_detailed_step_title.
 * It holds text fields plus a flag for the optional extra line.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Header of one diary step: icon, step name, date; need shows the extra line.
 */
public class DiaryDetailedStepTitleCard extends ExtendedCard {

    /**
     * Icon reference kept as a string, not a resource id.
     */
    private String icon;
    private String step;
    /**
     * Date kept as text exactly as supplied; nothing here parses it.
     */
    private String cdate;
    /**
     * Defaults to false, so the extra line stays off unless setNeed(true) is called.
     */
    private boolean need;

    public DiaryDetailedStepTitleCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_diary_detailed_step_title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public boolean isNeed() {
        return need;
    }

    public void setNeed(boolean need) {
        this.need = need;
    }
}
