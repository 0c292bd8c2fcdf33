/*
 * Groups the option lists for filtering designers: style, experience and city, each a list of id
 * and title pairs. The three nested classes share one shape, with a no-argument constructor
 * leaving id 0 and title null, and a two-argument constructor that sets both, so option lists can
 * be filled either by setters or built in code.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//设计师筛选条件
public class DesignerSelectionBean {

    /**
     * All three lists are null until set and are stored by reference, not copied.
     */
    private List<StyleBean> style;
    private List<ExperienceBean> experience;
    private List<CityBean> city;

    public List<StyleBean> getStyle() {
        return style;
    }

    public void setStyle(List<StyleBean> style) {
        this.style = style;
    }

    public List<ExperienceBean> getExperience() {
        return experience;
    }

    public void setExperience(List<ExperienceBean> experience) {
        this.experience = experience;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Distinct from DesignerWorksSelectionBean.StyleBean despite the same name and fields, so a
     * list of the wrong one does not compile against these setters.
     */
    public static class StyleBean {

        private int id;
        private String title;

        public StyleBean() {
        }

        /**
         * Builds an option in one step, e.g. new StyleBean(3, title) gives getId() 3.
         */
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

    public static class ExperienceBean {

        private int id;
        private String title;

        public ExperienceBean() {
        }

        public ExperienceBean(int id, String title) {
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

    public static class CityBean {

        private int id;
        private String title;

        public CityBean() {
        }

        public CityBean(int id, String title) {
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
