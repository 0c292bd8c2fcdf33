/*
 * Carries a designer's profile for the detail view together with that designer's works. Scalar
 * profile values sit in private fields, and the works arrive as a list of nested WorksListBean
 * items held by reference. Nothing is computed or validated: every getter returns the stored field
 * and every setter overwrites it, so unset fields read as null, and the status reads as 0.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//设计师详情
public class DesignerDetailsBean {

    private String id;
    private String headimg;
    private String nickname;
    private String personality_sign;
    /**
     * The application, subscriber and works counts and the work years are Strings, so they can be
     * shown directly but need parsing before any arithmetic, and parsing throws on non-numeric
     * text.
     */
    private String application_num;
    private String subscribe_num;
    private String works_num;
    private String work_year;
    private String level;
    private String city;
    private String style_tag;
    private String resume;
    /**
     * Subscription is kept twice, as a label string for display and as an int status; the two are
     * set separately, so nothing here keeps them in agreement.
     */
    private String subscribe_designer_label;
    private int subscribe_designer_status;
    /**
     * Null until setWorks_list is called, so iterating it before then throws NullPointerException.
     */
    private List<WorksListBean> works_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPersonality_sign() {
        return personality_sign;
    }

    public void setPersonality_sign(String personality_sign) {
        this.personality_sign = personality_sign;
    }

    public String getApplication_num() {
        return application_num;
    }

    public void setApplication_num(String application_num) {
        this.application_num = application_num;
    }

    public String getSubscribe_num() {
        return subscribe_num;
    }

    public void setSubscribe_num(String subscribe_num) {
        this.subscribe_num = subscribe_num;
    }

    public String getWorks_num() {
        return works_num;
    }

    public void setWorks_num(String works_num) {
        this.works_num = works_num;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStyle_tag() {
        return style_tag;
    }

    public void setStyle_tag(String style_tag) {
        this.style_tag = style_tag;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getSubscribe_designer_label() {
        return subscribe_designer_label;
    }

    public void setSubscribe_designer_label(String subscribe_designer_label) {
        this.subscribe_designer_label = subscribe_designer_label;
    }

    public int getSubscribe_designer_status() {
        return subscribe_designer_status;
    }

    public void setSubscribe_designer_status(int subscribe_designer_status) {
        this.subscribe_designer_status = subscribe_designer_status;
    }

    public List<WorksListBean> getWorks_list() {
        return works_list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getWorks_list.
     */
    public void setWorks_list(List<WorksListBean> works_list) {
        this.works_list = works_list;
    }

    /**
     * One work in the designer's list: id, title, tag, image reference and content text, all
     * Strings with plain accessors.
     */
    public static class WorksListBean {

        private String id;
        private String title;
        private String tag;
        private String image;
        /**
         * Content is free text; no length or format is enforced here.
         */
        private String content;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
