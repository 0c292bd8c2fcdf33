/*
 * Holds two lists: categories, each with a title and a child list of id, title and icon entries,
 * and brands with id, logo and caption. Data goes in through the setters and out through the
 * getters, with each list kept by reference. Categories nest two levels, so a caller reaches a
 * child item through getCategory().get(i).getChild().get(j).
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//全部分类及品牌
public class SelectionAllBean {

    private List<CategoryBean> category;
    private List<BrandBean> brand;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<BrandBean> getBrand() {
        return brand;
    }

    public void setBrand(List<BrandBean> brand) {
        this.brand = brand;
    }

    public static class CategoryBean {

        private String title;
        /**
         * child stays null until set and getChild returns it unchanged, so a loop over a
         * category's children needs a null check first.
         */
        private List<ChildBean> child;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {

            /**
             * Child and brand ids are Strings here, unlike the int ids in SelectStyleBean, so
             * matching them takes equals rather than ==, and "07" and "7" count as different ids.
             */
            private String id;
            private String title;
            private String icon;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    public static class BrandBean {

        private String id;
        private String logo;
        private String caption;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
