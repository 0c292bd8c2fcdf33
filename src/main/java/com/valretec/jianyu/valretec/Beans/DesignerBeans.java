/*
 * A plain data holder for one designer work: id, title, tag, image reference, thumbnail size and
 * agree count, each behind a getter and setter that store and return the value with no checks.
 */
package com.valretec.jianyu.valretec.Beans;

//设计师作品
public class DesignerBeans {

    private String id;
    private String title;
    private String tag;
    private String image;
    /**
     * Thumbnail width and height are ints, so an instance whose sizes were never set reports 0 for
     * both; a ratio such as 300/200 = 1.5 needs a nonzero height.
     */
    private int thumb_width;
    private int thumb_height;
    private String agrees;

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

    public int getThumb_width() {
        return thumb_width;
    }

    public void setThumb_width(int thumb_width) {
        this.thumb_width = thumb_width;
    }

    public int getThumb_height() {
        return thumb_height;
    }

    public void setThumb_height(int thumb_height) {
        this.thumb_height = thumb_height;
    }

    public String getAgrees() {
        return agrees;
    }

    public void setAgrees(String agrees) {
        this.agrees = agrees;
    }
}
