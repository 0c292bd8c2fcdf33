/*
 * Holds one liked article entry as nine String fields with plain getters and setters. It shares
 * id, title, image, agrees and share_url with RaidersBean but has no is_agress flag, and clicks
 * takes the place of page_view, so the two types can't stand in for each other.
 */
package com.valretec.jianyu.valretec.Beans;

//我喜欢的攻略
public class RaidersMyLoveBean {

    private String id;
    private String title;
    private String cat_id_label;
    /**
     * time is raw text; no format is enforced.
     */
    private String time;
    /**
     * content_list is a single String, not a List; any splitting into parts is left to the caller.
     */
    private String content_list;
    private String image;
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

    public String getCat_id_label() {
        return cat_id_label;
    }

    public void setCat_id_label(String cat_id_label) {
        this.cat_id_label = cat_id_label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent_list() {
        return content_list;
    }

    public void setContent_list(String content_list) {
        this.content_list = content_list;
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
