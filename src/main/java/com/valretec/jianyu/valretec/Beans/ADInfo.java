/*
 * Plain data holder for one carousel item: id, an int type, image, url and title. It has an empty
 * constructor and one that sets all five fields.
 */
package com.valretec.jianyu.valretec.Beans;

//轮播图信息
public class ADInfo {

    private String id;
    private int type;
    private String image;
    private String url;
    private String title;

    /**
     * Leaves the strings null and type 0 until setters are called.
     */
    public ADInfo() {
    }

    public ADInfo(String id, int type, String image, String url, String title) {
        this.id = id;
        this.type = type;
        this.image = image;
        this.url = url;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
