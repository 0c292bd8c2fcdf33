/*
 * Holds a home page reply as three independent lists: banner images, index_product items and
 * brand_product entries. Each list is stored and returned by reference, and an unset one reads as
 * null, so a caller that shows all three must check each on its own; one list being filled says
 * nothing about the others.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//建材首页
public class SelectionIndexBean {

    private List<BannerBean> banner;
    private List<IndexProductBean> index_product;
    private List<BuildingSelectionBeans> brand_product;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<IndexProductBean> getIndex_product() {
        return index_product;
    }

    public void setIndex_product(List<IndexProductBean> index_product) {
        this.index_product = index_product;
    }

    public List<BuildingSelectionBeans> getBrand_product() {
        return brand_product;
    }

    public void setBrand_product(List<BuildingSelectionBeans> brand_product) {
        this.brand_product = brand_product;
    }

    /**
     * BannerBean carries only an image string, with no link or position field, so any order among
     * banners comes from the list itself.
     */
    public static class BannerBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * IndexProductBean has the same fields as ProductListBean except thumb_width and thumb_height,
     * yet the two are separate types, so one can't be cast to the other and data moving between
     * them has to be copied field by field.
     */
    public static class IndexProductBean {

        private String id;
        private String title;
        private String price;
        private String image;
        private String agrees;
        private int is_agress;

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
    }
}
