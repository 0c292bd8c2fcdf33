/*
 * Card model for a home renovation request. It stores room counts and a renovation type as numeric
 * code strings, plus an area, a number and an address, and its getters turn each code into a
 * Chinese label for display. Setters take codes while those getters return labels, so a value read
 * from a getter cannot be fed back to its setter: setRoom(getRoom()) stores "一室", and the next
 * getRoom returns "". The card renders with card_activity.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.QuotedPrice;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class ActivityCard extends ExtendedCard {
    /**
     * Defaults to 0 and is stored and returned as a plain int, with no unit or range check.
     */
    private int area;
    private String num;
    /**
     * The code fields start at "1", "0", "1" and "0", and toilet and xuan below start at "1", so a
     * new card reads "一室", "零厅", "一厨", "零阳台", "一卫" and "毛坯新装".
     */
    private String room="1";
    private String office="0";
    private String kitchen="1";
    private String balcony="0";
    private String address;
    private String toilet="1";
    private String xuan="1";

    public ActivityCard(Context context) {
        super(context);
    }

    public String getToilet() {
        // Starts empty, so any code outside "1" to "5" falls through the switch and returns ""
        // rather than failing; a null toilet would instead throw NullPointerException at the
        // switch.
        String str = "";
        switch (this.toilet) {
            case "1":
                str = "一卫";
                break;
            case "2":
                str = "二卫";
                break;
            case "3":
                str = "三卫";
                break;
            case "4":
                str = "四卫";
                break;
            case "5":
                str = "五卫";
                break;
        }
        return str;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRoom() {
        String str = "";
        // Maps "1" to "7" onto 一室 through 七室; for example setRoom("3") gives "三室", while "8" or
        // "03" match no case and give "".
        switch (this.room) {
            case "1":
                str = "一室";
                break;
            case "2":
                str = "二室";
                break;
            case "3":
                str = "三室";
                break;
            case "4":
                str = "四室";
                break;
            case "5":
                str = "五室";
                break;
            case "6":
                str = "六室";
                break;
            case "7":
                str = "七室";
                break;
        }
        return str;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getOffice() {
        String str = "";
        // Unlike room, office accepts "0", mapping it to "零厅"; the codes cover "0" to "4".
        switch (this.office) {
            case "1":
                str = "一厅";
                break;
            case "2":
                str = "二厅";
                break;
            case "3":
                str = "三厅";
                break;
            case "4":
                str = "四厅";
                break;
            case "0":
                str = "零厅";
                break;
        }
        return str;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getXuan() {
        String str = "";
        // This is a renovation type, not a count: "1" is a new fit-out of a bare shell, "2"
        // renovates an old home and "3" is a partial remodel; any other code gives "".
        switch (this.xuan) {
            case "1":
                str = "毛坯新装";
                break;
            case "2":
                str = "旧房翻新";
                break;
            case "3":
                str = "局部改造";
                break;
        }
        return str;
    }

    public void setXuan(String xuan) {
        this.xuan = xuan;
    }

    public String getKitchen() {
        String str = "";
        // Kitchen codes run only from "1" to "3"; "0" is not a case and yields "".
        switch (this.kitchen) {
            case "1":
                str = "一厨";
                break;
            case "2":
                str = "二厨";
                break;
            case "3":
                str = "三厨";
                break;
        }
        return str;
    }

    public void setKitchen(String kitchen) {
        this.kitchen = kitchen;
    }

    public String getBalcony() {
        String str = "";
        // Balcony codes run from "0" to "5", and the default "0" gives "零阳台".
        switch (this.balcony) {
            case "0":
                str = "零阳台";
                break;
            case "1":
                str = "一阳台";
                break;
            case "2":
                str = "二阳台";
                break;
            case "3":
                str = "三阳台";
                break;
            case "4":
                str = "四阳台";
                break;
            case "5":
                str = "五阳台";
                break;
        }
        return str;
    }

    public void setBalcony(String balcony) {
        this.balcony = balcony;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int getLayout() {
        return R.layout.card_activity;
    }
}
