/*
 * Holds one product list item: text fields for id, title, price, image and agrees, an int
 * is_agress and a thumbnail size. No field is validated or derived from another; unset strings
 * read as null and ints as 0.
 */
package com.valretec.jianyu.valretec.Beans;

//建材列表
public class ProductListBean {

    private String id;
    private String title;
    private String price;
    private String image;
    private String agrees;
    private int is_agress;
    /**
     * thumb_width and thumb_height are plain ints, so a 0 means either unset or a true zero, and
     * nothing here tells the two apart; dividing one by the other without a check can fail.
     */
    private int thumb_width;
    private int thumb_height;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public int getIs_agress() {
        return is_agress;
    }

    public void setIs_agress(int is_agress) {
        this.is_agress = is_agress;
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
}
