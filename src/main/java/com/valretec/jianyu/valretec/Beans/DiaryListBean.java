/*
 * Summarises one of the user's diaries for a list row: id, cover image, title, progress, area,
 * household and style, all as Strings with plain getters and setters.
 */
package com.valretec.jianyu.valretec.Beans;

//我的日记列表
public class DiaryListBean {

    private String id;
    private String image;
    private String title;
    /**
     * Progress is text, not a number, so a progress bar would have to parse it first. This class
     * is a different type from the nested DiaryListBean classes of the diary detail beans.
     */
    private String progress;
    private String area;
    private String household;
    private String style;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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
}
