/*
 * Data card for the apply form row, inflated from item_apply by MaterialListAdapter. Because the
 * card lives in the adapter's list while its views are recycled, its fields keep typed input and
 * button state across rebinds.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Apply;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

/**
 * Apply form: name, phone and code typed by the user; the get-code button's text, colour resource and clickability set by ApplyActivity.
 */
public class ApplytCard extends ExtendedCard {

    private String name;
    /**
     * Phone number text kept as typed; no format check happens here.
     */
    private String num;
    private String code;
    private String buttonString;
    /**
     * Stays 0 until set, and 0 is never a valid resource id.
     */
    private int resColor;
    /**
     * Starts false until setClick is called.
     */
    private boolean click;

    public ApplytCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_apply;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getButtonString() {
        return buttonString;
    }

    public void setButtonString(String buttonString) {
        this.buttonString = buttonString;
    }

    public int getResColor() {
        return resColor;
    }

    public void setResColor(int resColor) {
        this.resColor = resColor;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
