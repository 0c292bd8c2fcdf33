/*
 * Bundles two lists for the designer landing screen: works posted by designers and a list of
 * designers. Each WorksBean entry repeats the author's id, avatar, name and sign alongside the
 * post's own caption, text, time, counters and image album, so an entry can be shown without
 * looking up the designer. DesignersBean entries carry only identity, a content text and the
 * subscription pair. All fields are plain storage; lists are stored and returned by reference, and
 * unset lists are null.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//设计师首页
public class DesignerIndexBean {

    /**
     * Either list stays null until its setter runs; an empty list from the caller is kept as
     * empty, not turned into null.
     */
    private List<WorksBean> works;
    private List<DesignersBean> designers;

    public List<WorksBean> getWorks() {
        return works;
    }

    public void setWorks(List<WorksBean> works) {
        this.works = works;
    }

    public List<DesignersBean> getDesigners() {
        return designers;
    }

    public void setDesigners(List<DesignersBean> designers) {
        this.designers = designers;
    }

    /**
     * One posted work with its author's details copied in, so designer_id relates to a
     * DesignersBean id only by matching values.
     */
    public static class WorksBean {

        private String id;
        private String designer_id;
        private String headimg;
        private String designer_name;
        private String personality_sign;
        private String caption;
        private String content;
        /**
         * The time is a String in whatever form it was set; no parsing to a date happens here.
         */
        private String time;
        /**
         * Agree and click counts are Strings while is_agree is an int; a caller changing the agree
         * state must update agrees and is_agree separately, e.g. parsing "12", adding 1 and
         * storing "13".
         */
        private String agrees;
        private String clicks;
        private int is_agree;
        /**
         * Subscription appears as a display label plus an int status, set independently of each
         * other.
         */
        private String subscribe_designer_label;
        private int subscribe_designer_status;
        /**
         * Image entries as Strings; the list is held by reference and may be null or empty, so a
         * caller showing the first image must check both.
         */
        private List<String> album;
        private String share_url;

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

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getDesigner_name() {
            return designer_name;
        }

        public void setDesigner_name(String designer_name) {
            this.designer_name = designer_name;
        }

        public String getPersonality_sign() {
            return personality_sign;
        }

        public void setPersonality_sign(String personality_sign) {
            this.personality_sign = personality_sign;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public int getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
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

        public List<String> getAlbum() {
            return album;
        }

        public void setAlbum(List<String> album) {
            this.album = album;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * Has the same six fields as DesignerListBean but is a separate type, so values move between
     * them only by copying each field.
     */
    public static class DesignersBean {

        private String id;
        private String headimg;
        private String nickname;
        private String content;
        private String subscribe_designer_label;
        private int subscribe_designer_status;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
    }
}
