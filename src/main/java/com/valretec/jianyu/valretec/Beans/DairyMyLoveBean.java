/*
 * Plain data holder for one liked diary entry. It has eleven string fields (id, title, nickname,
 * cdate, household, style, image, headimg, agrees, page_view and share_url), each with a getter
 * and setter and no logic. Because agrees and page_view are kept as strings, any numeric use needs
 * parsing first.
 */
package com.valretec.jianyu.valretec.Beans;

//我喜欢的日记
public class DairyMyLoveBean {

    private String id;
    private String title;
    private String nickname;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String cdate;
    private String household;
    private String style;
    private String image;
    private String headimg;
    private String agrees;
    private String page_view;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getHousehold() {
        return household;
    }

    public void setHousehold(String household) {
        this.household = household;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
