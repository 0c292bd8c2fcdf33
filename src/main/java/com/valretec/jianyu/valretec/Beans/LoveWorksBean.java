/*
 * Wraps an id, agree count as a String and int agree flag, set only through the constructor and
 * read back by getters.
 */
package com.valretec.jianyu.valretec.Beans;

//作品点赞事件
public class LoveWorksBean {

    private String id;
    private String agree;
    private int isAgree;

    public LoveWorksBean(String id, String agree, int isAgree) {
        this.id = id;
        this.agree = agree;
        this.isAgree = isAgree;
    }

    public String getId() {
        return id;
    }

    public String getAgree() {
        return agree;
    }

    public int getIsAgree() {
        return isAgree;
    }
}
