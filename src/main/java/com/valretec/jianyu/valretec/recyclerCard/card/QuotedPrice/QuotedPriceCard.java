/*
 * Card model for a renovation price quote. It holds the same room-count codes as ActivityCard,
 * turned into Chinese labels by the getters, together with five cost figures kept as ready-made
 * display strings. The cost strings are returned exactly as set and default to "0元", so a card
 * that never receives a quote shows zero yuan for each one. Count setters take codes while their
 * getters return labels, so those values do not round-trip. The card renders with
 * card_quoted_price.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.QuotedPrice;

import android.content.Context;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class QuotedPriceCard extends ExtendedCard {
    /**
     * Area defaults to 0, and num stays null until setNum is called.
     */
    private int area;
    private String num;
    private String room="1";
    private String office="0";
    private String kitchen="1";
    private String balcony="0";
    /**
     * Amounts carry their unit inside the string, and nothing here parses or sums them, so total
     * is not derived from labor, material, design and quality and must be set on its own.
     */
    private String total="0元";
    private String labor="0元";
    private String material="0元";
    private String design="0元";
    private String quality="0元";
    private String toilet="1";

    public QuotedPriceCard(Context context) {
        super(context);
    }

    public String getToilet() {
        // Starts empty, so toilet codes outside "1" to "5" return ""; a null toilet throws
        // NullPointerException at the string switch.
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

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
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
        // Maps "1" to "7" onto room labels; for example setRoom("2") gives "二室", while "0" is not
        // a case and gives "".
        switch (room) {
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
        // Office codes cover "0" to "4", and the default "0" gives "零厅".
        switch (office) {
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

    public String getKitchen() {
        String str = "";
        // Only "1" to "3" are kitchen cases; any other code returns the empty string.
        switch (kitchen) {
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
        // Balcony codes run from "0" to "5", with "0" mapped to "零阳台" rather than falling through
        // to "".
        switch (balcony) {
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

    public String getTotal() {
        return total;
    }

    /**
     * Replaces the "0元" default as given; passing a bare number such as "12000" returns "12000"
     * without the 元 suffix, since nothing appends it.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    @Override
    public int getLayout() {
        return R.layout.card_quoted_price;
    }
}
