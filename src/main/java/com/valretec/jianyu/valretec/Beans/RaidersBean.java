/*
 * Holds one entry of an article list: id, title, summary, image, counts, an int is_agress and
 * share_url, all set and read without checks. Like ProductListBean it pairs a text agrees count
 * with an int is_agress; the two are set separately, so nothing here keeps them in step.
 */
package com.valretec.jianyu.valretec.Beans;

//攻略列表
public class RaidersBean {

    private String id;
    private String title;
    private String summary;
    private String image;
    private String agrees;
    /**
     * page_view stays a String, so it is never incremented here.
     */
    private String page_view;
    private int is_agress;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getPage_view() {
        return page_view;
    }

    public void setPage_view(String page_view) {
        this.page_view = page_view;
    }

    public int getIs_agress() {
        return is_agress;
    }

    public void setIs_agress(int is_agress) {
        this.is_agress = is_agress;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
