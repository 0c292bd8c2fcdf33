/*
 * Groups the option lists for filtering works: style, household and area, each a list of id and
 * title pairs. The nested option classes match those in DesignerSelectionBean in shape: an int id,
 * a String title, an empty constructor that leaves them 0 and null, and a two-argument one that
 * sets both.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//作品筛选条件
public class DesignerWorksSelectionBean {

    /**
     * Each list is null until its setter runs and is held by reference, so edits to the caller's
     * list show here too.
     */
    private List<StyleBean> style;
    private List<HouseholdBean> household;
    private List<AreaBean> area;

    public List<StyleBean> getStyle() {
        return style;
    }

    public void setStyle(List<StyleBean> style) {
        this.style = style;
    }

    public List<HouseholdBean> getHousehold() {
        return household;
    }

    public void setHousehold(List<HouseholdBean> household) {
        this.household = household;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    /**
     * Same name and fields as DesignerSelectionBean.StyleBean, yet a separate type, so lists of
     * one cannot be passed where the other is expected.
     */
    public static class StyleBean {

        private int id;
        private String title;

        public StyleBean() {
        }

        public StyleBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class HouseholdBean {

        private int id;
        private String title;

        public HouseholdBean() {
        }

        /**
         * Sets id and title together, e.g. new HouseholdBean(2, title) returns 2 from getId().
         */
        public HouseholdBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class AreaBean {

        private int id;
        private String title;

        public AreaBean() {
        }

        public AreaBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
