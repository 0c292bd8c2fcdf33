/*
 * Wraps the list of diary summaries shown on the diary landing screen. Each DiaryBean holds the
 * cover image, author avatar and nickname, title, household text, counts and an agree flag, all
 * stored as given with no checks.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//日记首页
public class DiaryIndexBean {

    /**
     * Null until setDiary runs; the list passed in is stored itself, not copied.
     */
    private List<DiaryBean> diary;

    public List<DiaryBean> getDiary() {
        return diary;
    }

    public void setDiary(List<DiaryBean> diary) {
        this.diary = diary;
    }

    public static class DiaryBean {

        /**
         * The id is a String, as is the id in DiaryDetailedBean.DetailBean.
         */
        private String id;
        private String image;
        private String headimg;
        private String nickname;
        private String title;
        private String household;
        /**
         * agrees and page_view are Strings and is_agress is an int, so after a change in agree
         * state both agrees and is_agress must be written, e.g. "7" parsed, plus 1, stored as "8".
         */
        private String agrees;
        private String page_view;
        private int is_agress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHousehold() {
            return household;
        }

        public void setHousehold(String household) {
            this.household = household;
        }

        public String getAgrees() {
            return agrees;
        }

        public void setAgrees(String agrees) {
            this.agrees = agrees;
        }

        public String getPage_view() {
            return page_view;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public int getIs_agress() {
            return is_agress;
        }

        public void setIs_agress(int is_agress) {
            this.is_agress = is_agress;
        }
    }
}
