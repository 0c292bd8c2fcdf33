/*
 * Holds a user's profile values as plain fields with getters and setters and no logic; Strings
 * default to null and the two status ints to 0.
 */
package com.valretec.jianyu.valretec.Beans;

//用户主页
public class UserIndexBean {

    private String nickname;
    private String headimg;
    /**
     * Held as a String, so any arithmetic on it needs parsing, and a null or non-numeric value
     * must be handled.
     */
    private String integration;
    /**
     * Each label pairs with the int status after it, for sign_in and project_step alike; no code
     * here keeps a label consistent with its status.
     */
    private String sign_in_label;
    private int sign_in_status;
    private String project_step_label;
    private int project_step_status;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIntegration() {
        return integration;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }

    public String getSign_in_label() {
        return sign_in_label;
    }

    public void setSign_in_label(String sign_in_label) {
        this.sign_in_label = sign_in_label;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public void setSign_in_status(int sign_in_status) {
        this.sign_in_status = sign_in_status;
    }

    public String getProject_step_label() {
        return project_step_label;
    }

    public void setProject_step_label(String project_step_label) {
        this.project_step_label = project_step_label;
    }

    public int getProject_step_status() {
        return project_step_status;
    }

    public void setProject_step_status(int project_step_status) {
        this.project_step_status = project_step_status;
    }
}
