/*
 * Holds one entry of a followed-designer list as plain fields with matching getters and setters
 * and no logic; nothing validates or converts values, so unset String fields stay null and the
 * status int stays 0.
 */
package com.valretec.jianyu.valretec.Beans;

//设计师关注列表
public class DesignerFollowListBean {

    private String id;
    private String nickname;
    private String personality_sign;
    private String headimg;
    /**
     * Kept as free text beside the numeric status below; no code here keeps the label and the
     * status in agreement.
     */
    private String subscribe_designer_label;
    /**
     * Unlike the label above it, this status is an int, so a status set to 0 cannot be told apart
     * here from one that was never set.
     */
    private int subscribe_designer_status;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonality_sign() {
        return personality_sign;
    }

    public void setPersonality_sign(String personality_sign) {
        this.personality_sign = personality_sign;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getSubscribe_designer_label() {
        return subscribe_designer_label;
    }

    public void setSubscribe_designer_label(String subscribe_designer_label) {
        this.subscribe_designer_label = subscribe_designer_label;
    }

    public int getSubscribe_designer_status() {
        return subscribe_designer_status;
    }

    public void setSubscribe_designer_status(int subscribe_designer_status) {
        this.subscribe_designer_status = subscribe_designer_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
