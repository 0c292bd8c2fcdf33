/*
 * Carries no data: an instance has no fields, so only its type distinguishes it.
 */
package com.valretec.jianyu.valretec.Beans;

public class DestoryBean {

    public DestoryBean() {

    }
}
