/*
 * Carries a changed follow state: an id, its display text and an int state, set only by the
 * constructor and exposed through getters with no setters.
 */
package com.valretec.jianyu.valretec.Beans;

//关注状态改变事件
public class FollowStateBean {

    private String id;
    private String stateText;
    private int state;

    public FollowStateBean(String id, String stateText, int state) {
        this.id = id;
        this.stateText = stateText;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getStateText() {
        return stateText;
    }

    public int getState() {
        return state;
    }
}
