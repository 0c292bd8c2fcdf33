/*
 * Plain data holder for a brand with caption, company name and logo, plus its products as
 * ProductListBean items of id, title, price and image. Getters return the stored values, including
 * the list object itself.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//品牌及其建材
public class BuildingSelectionBeans {

    private String caption;
    private String company_name;
    private String logo;
    private List<ProductListBean> product_list;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    /**
     * Static nested, so instances stand alone without a brand object; the link from brand to
     * product exists only through product_list.
     */
    public static class ProductListBean {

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
