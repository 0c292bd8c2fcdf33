/*
 * Carries two lists, household and style, each of id and name pairs, set and read by reference
 * with no copying or checks.
 */
package com.valretec.jianyu.valretec.Beans;

import java.io.Serializable;
import java.util.List;

//户型及风格
public class SelectStyleBean {

    private List<HouseholdBean> household;
    private List<StyleBean> style;

    public List<HouseholdBean> getHousehold() {
        return household;
    }

    public void setHousehold(List<HouseholdBean> household) {
        this.household = household;
    }

    public List<StyleBean> getStyle() {
        return style;
    }

    public void setStyle(List<StyleBean> style) {
        this.style = style;
    }

    /**
     * HouseholdBean and StyleBean implement Serializable while the outer class does not, so a
     * single entry can go into a Bundle or Intent extra but the whole reply can't be serialized
     * that way.
     */
    public static class HouseholdBean implements Serializable {

        /**
         * id is an int, so an entry whose id was never set reads as 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class StyleBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
