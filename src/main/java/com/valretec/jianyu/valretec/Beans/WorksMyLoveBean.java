/*
 * Holds one liked design work entry as nine String fields with plain accessors. It mirrors
 * RaidersMyLoveBean except that designer_nickname and tag take the place of cat_id_label and
 * content_list.
 */
package com.valretec.jianyu.valretec.Beans;

//我喜欢的作品
public class WorksMyLoveBean {

    private String id;
    private String title;
    private String designer_nickname;
    private String time;
    /**
     * tag is a single String; no list of tags is kept.
     */
    private String tag;
    private String image;
    /**
     * agrees and clicks are text, so sorting them as strings puts "10" before "9"; parse them
     * first for numeric order.
     */
    private String agrees;
    private String clicks;
    private String share_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesigner_nickname() {
        return designer_nickname;
    }

    public void setDesigner_nickname(String designer_nickname) {
        this.designer_nickname = designer_nickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAgrees() {
        return agrees;
    }

    public void setAgrees(String agrees) {
        this.agrees = agrees;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
