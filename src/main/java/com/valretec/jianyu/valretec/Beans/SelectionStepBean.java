/*
 * Holds one id, name and icon triple; it implements Serializable, so an instance can travel in a
 * Bundle, and an unset id reads as 0.
 */
package com.valretec.jianyu.valretec.Beans;

import java.io.Serializable;

//装修阶段
public class SelectionStepBean implements Serializable {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
