/*
 * Models one order's detail as a tree of plain holders: the outer object keeps two flags, one
 * DetailBean and a list of ProgressDetailBean entries. Each nested class only stores and returns
 * what its setters receive. The outer setters store the given references as they are, so a caller
 * that keeps and then changes the list passed to setProgress_detail changes what
 * getProgress_detail returns. Unset String, object and List fields stay null, and int fields stay
 * 0.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

public class OrderDetailedBean {

    /**
     * A String rather than an int like is_complete below, so it must be compared as text; a
     * numeric check such as == 1 is not possible without parsing.
     */
    private String is_service;
    private DetailBean detail;
    /**
     * May be null when never set, so callers iterating it must check first; an empty list and null
     * are distinct states.
     */
    private List<ProgressDetailBean> progress_detail;
    /**
     * Reads 0 both when unset and when explicitly set to 0, so a fresh instance looks the same as
     * one set to 0.
     */
    private int is_complete;

    public String getIs_service() {
        return is_service;
    }

    public void setIs_service(String is_service) {
        this.is_service = is_service;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<ProgressDetailBean> getProgress_detail() {
        return progress_detail;
    }

    public void setProgress_detail(List<ProgressDetailBean> progress_detail) {
        this.progress_detail = progress_detail;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    /**
     * Static nested holder, so it can be created without an OrderDetailedBean instance; every
     * field is a String, including the telephone and image fields, and none is parsed or checked.
     */
    public static class DetailBean {

        private String id;
        private String designer_id;
        private String decoration_consultant;
        private String project_manager;
        private String qc;
        /**
         * Stored as a String, unlike the int step fields in ProgressDetailBean, so comparing it
         * with those requires parsing.
         */
        private String zl_progress;
        private String designer_name;
        private String designer_headimg;
        private String qc_img;
        private String project_manager_img;
        private String decoration_consultant_tel;
        private String decoration_consultant_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesigner_id() {
            return designer_id;
        }

        public void setDesigner_id(String designer_id) {
            this.designer_id = designer_id;
        }

        public String getDecoration_consultant() {
            return decoration_consultant;
        }

        public void setDecoration_consultant(String decoration_consultant) {
            this.decoration_consultant = decoration_consultant;
        }

        public String getProject_manager() {
            return project_manager;
        }

        public void setProject_manager(String project_manager) {
            this.project_manager = project_manager;
        }

        public String getQc() {
            return qc;
        }

        public void setQc(String qc) {
            this.qc = qc;
        }

        public String getZl_progress() {
            return zl_progress;
        }

        public void setZl_progress(String zl_progress) {
            this.zl_progress = zl_progress;
        }

        public String getDesigner_name() {
            return designer_name;
        }

        public void setDesigner_name(String designer_name) {
            this.designer_name = designer_name;
        }

        public String getDesigner_headimg() {
            return designer_headimg;
        }

        public void setDesigner_headimg(String designer_headimg) {
            this.designer_headimg = designer_headimg;
        }

        public String getQc_img() {
            return qc_img;
        }

        public void setQc_img(String qc_img) {
            this.qc_img = qc_img;
        }

        public String getProject_manager_img() {
            return project_manager_img;
        }

        public void setProject_manager_img(String project_manager_img) {
            this.project_manager_img = project_manager_img;
        }

        public String getDecoration_consultant_tel() {
            return decoration_consultant_tel;
        }

        public void setDecoration_consultant_tel(String decoration_consultant_tel) {
            this.decoration_consultant_tel = decoration_consultant_tel;
        }

        public String getDecoration_consultant_img() {
            return decoration_consultant_img;
        }

        public void setDecoration_consultant_img(String decoration_consultant_img) {
            this.decoration_consultant_img = decoration_consultant_img;
        }
    }

    /**
     * Static nested holder for one list entry; its two ints no and step_now default to 0, while
     * icon, title, step_title and time stay null until set.
     */
    public static class ProgressDetailBean {

        private int no;
        private String icon;
        private String title;
        private String step_title;
        /**
         * Kept as raw text; nothing here parses it into a date, so ordering entries by time would
         * need parsing first.
         */
        private String time;
        private int step_now;

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public int getStep_now() {
            return step_now;
        }

        public void setStep_now(int step_now) {
            this.step_now = step_now;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStep_title() {
            return step_title;
        }

        public void setStep_title(String step_title) {
            this.step_title = step_title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
