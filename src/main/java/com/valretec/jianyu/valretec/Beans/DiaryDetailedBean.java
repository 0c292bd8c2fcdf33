/*
 * Models a diary's detail page as two parts: a DetailBean header describing the diary and its
 * author, and a list of DiaryListBean groups. Each group carries a date, icon and step text and
 * its own list of ListBean entries, each with a title, content and image album, so displaying the
 * diary means iterating groups and then the entries within each. Every class only stores values;
 * lists at each level are kept by reference and are null until set.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//日记详情
public class DiaryDetailedBean {

    /**
     * Both parts are set separately, so a caller may see a header with a null list, or the
     * reverse.
     */
    private DetailBean detail;
    private List<DiaryListBean> diary_list;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<DiaryListBean> getDiary_list() {
        return diary_list;
    }

    public void setDiary_list(List<DiaryListBean> diary_list) {
        this.diary_list = diary_list;
    }

    public static class DetailBean {

        private String id;
        private String title;
        private String image;
        private String headimg;
        private String nickname;
        private String area;
        private String household;
        private String style;
        /**
         * The agree and view counts are Strings while is_agress is an int, so the counts can't be
         * incremented without parsing, and updating the agree state means writing both agrees and
         * is_agress.
         */
        private String agrees;
        private String page_view;
        private int is_agress;
        /**
         * works_id and designer_id are ints, unlike the String id above, so comparing them with
         * String ids from other beans needs a conversion, e.g. Integer.toString(5) to match "5".
         */
        private int works_id;
        private int designer_id;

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

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getHousehold() {
            return household;
        }

        public void setHousehold(String household) {
            this.household = household;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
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

        public int getWorks_id() {
            return works_id;
        }

        public void setWorks_id(int works_id) {
            this.works_id = works_id;
        }

        public int getDesigner_id() {
            return designer_id;
        }

        public void setDesigner_id(int designer_id) {
            this.designer_id = designer_id;
        }
    }

    /**
     * Separate from the top-level DiaryListBean and from MyDiaryDetailedBean.DiaryListBean; the
     * names match but they are different types.
     */
    public static class DiaryListBean {

        /**
         * cdate and step are plain text, so groups keep whatever order the list was given in;
         * nothing here sorts them.
         */
        private String cdate;
        private String icon;
        private String step;
        private List<ListBean> list;

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry within a group; album holds image references as Strings and may be null or
         * empty, so both cases need a check before indexing.
         */
        public static class ListBean {

            private String title;
            private String content;
            private List<String> album;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getAlbum() {
                return album;
            }

            public void setAlbum(List<String> album) {
                this.album = album;
            }
        }
    }
}
