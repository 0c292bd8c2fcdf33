/*
 * Plain data holder for one building material detail. It has scalar fields for id, title, price,
 * label, two int values and a display string, the album as a list of strings, one nested BrandBean
 * and a list of nested CatProductBean items. Nothing is computed or validated, getters return
 * exactly what was set, and unset fields stay null or 0.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//建材详情
public class BuildingDetailsBean {

    private String id;
    private String title;
    private String price;
    private String cat_label;
    private int love;
    private int is_agress;
    /**
     * The getter returns this list object itself, so changes made through it show up in the bean.
     */
    private List<String> album;
    private String api_display;
    /**
     * A single brand per detail, holding logo, caption and company name.
     */
    private BrandBean brand;
    /**
     * Related product entries, each with its own id, title, price and image.
     */
    private List<CatProductBean> cat_product;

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

    public String getCat_label() {
        return cat_label;
    }

    public void setCat_label(String cat_label) {
        this.cat_label = cat_label;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public int getIs_agress() {
        return is_agress;
    }

    public void setIs_agress(int is_agress) {
        this.is_agress = is_agress;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }

    public String getApi_display() {
        return api_display;
    }

    public void setApi_display(String api_display) {
        this.api_display = api_display;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public List<CatProductBean> getCat_product() {
        return cat_product;
    }

    public void setCat_product(List<CatProductBean> cat_product) {
        this.cat_product = cat_product;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class BrandBean {

        private String logo;
        private String caption;
        private String company_name;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }

    /**
     * Has the same four fields as BuildingSelectionBeans.ProductListBean but is a separate type,
     * so values cannot be passed between the two without copying.
     */
    public static class CatProductBean {

        private String id;
        private String title;
        private String price;
        private String image;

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
    }
}
