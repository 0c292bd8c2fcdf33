/*
 * Describes one designer row in a list: id, avatar reference, nickname, content text, and
 * subscription label and status, each stored and returned unchanged.
 */
package com.valretec.jianyu.valretec.Beans;

//设计师列表
public class DesignerListBean {

    private String id;
    private String headimg;
    private String nickname;
    private String content;
    private String subscribe_designer_label;
    /**
     * An int, so it reads 0 until set; the matching label is a separate String and is not derived
     * from it. The same six fields exist in DesignerIndexBean.DesignersBean, a distinct type.
     */
    private int subscribe_designer_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
