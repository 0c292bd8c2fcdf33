/*
 * Holds one liked product entry as eight String fields with no logic. The price and counts such as
 * agrees and clicks are stored as text, so they are neither summed nor parsed here, and any unset
 * field reads as null.
 */
package com.valretec.jianyu.valretec.Beans;

//我喜欢的建材
public class ProductMyloveBean {

    private String id;
    private String title;
    /**
     * zn_id_label is stored as given; this class never builds it from another field.
     */
    private String zn_id_label;
    private String time;
    private String price;
    private String image;
    private String agrees;
    private String clicks;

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

    public String getZn_id_label() {
        return zn_id_label;
    }

    public void setZn_id_label(String zn_id_label) {
        this.zn_id_label = zn_id_label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }
}
