/*
 * Data card for a diary entry form, laid out by item_keep_a_diary_two. It holds the entry's text
 * fields and the picked photo strings.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Diary;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

/**
 * Diary entry form: step name, date, title (Card title), content and the live list of picked photos.
 */
public class KeepADiaryTwoCard extends ExtendedCard {

    private String name;
    /**
     * Date as display text, not a parsed date.
     */
    private String time;
    private String content;
    /**
     * setSelect keeps the caller's list itself rather than a copy, so later changes to that list
     * show up here, which keeps it live.
     */
    private ArrayList<String> select;

    public KeepADiaryTwoCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_keep_a_diary_two;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getSelect() {
        return select;
    }

    public void setSelect(ArrayList<String> select) {
        this.select = select;
    }
}
