/*
 * Holds one order row as plain strings plus one int, is_order, with no logic linking them. Every
 * value, including date, acreage and status, stays text, so any parsing, formatting or comparison
 * falls to the caller. Unset String fields read as null and is_order as 0.
 */
package com.valretec.jianyu.valretec.Beans;

//订单列表
public class OrderListBean {

    private String id;
    private String order_no;
    /**
     * order_date is kept as the raw string; no date format is checked or applied here.
     */
    private String order_date;
    private String name;
    private String mobile;
    private String address;
    /**
     * acreage is a String, so arithmetic on it needs parsing first, and a non-numeric value passes
     * through untouched.
     */
    private String acreage;
    private String house_type;
    private String decoration_else;
    /**
     * status is free text; this class holds no list of allowed values and rejects nothing.
     */
    private String status;
    private String effect_image;
    private int is_order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getDecoration_else() {
        return decoration_else;
    }

    public void setDecoration_else(String decoration_else) {
        this.decoration_else = decoration_else;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEffect_image() {
        return effect_image;
    }

    public void setEffect_image(String effect_image) {
        this.effect_image = effect_image;
    }

    public int getIs_order() {
        return is_order;
    }

    public void setIs_order(int is_order) {
        this.is_order = is_order;
    }
}
