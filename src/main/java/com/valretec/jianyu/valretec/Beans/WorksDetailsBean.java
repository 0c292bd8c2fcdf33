/*
 * Holds one work's detail as plain fields with getters and setters and no logic. It groups the
 * work itself, its designer, counters, a subscribe label and status, a share link and a list of
 * album entries. Setters store values as given, including the List reference, so later changes to
 * a list passed to setAlbum show through getAlbum. Unset Strings and the list stay null; ints stay
 * 0.
 */
package com.valretec.jianyu.valretec.Beans;

import java.util.List;

//作品详情
public class WorksDetailsBean {

    private String id;
    private String seo_title;
    private String designer_nickname;
    private String designer_headimg;
    private String designer_resume;
    private String designer_id;
    private String works_photo;
    private String title;
    private String content;
    /**
     * clicks and agrees are Strings, not ints, so incrementing or comparing them requires parsing
     * and handling null or non-numeric text.
     */
    private String clicks;
    private String agrees;
    private String api_display;
    /**
     * Stored separately from album; nothing here derives it from album.size(), so the two can
     * disagree, for example album_num 3 with a two-entry list.
     */
    private int album_num;
    /**
     * An int flag held next to the String agrees count; 0 is both its default and any explicitly
     * stored 0.
     */
    private int is_agress;
    private String subscribe_designer_label;
    /**
     * Pairs with subscribe_designer_label above; no code keeps the int status and its text label
     * in step.
     */
    private int subscribe_designer_status;
    /**
     * Stored as given with no format check.
     */
    private String share_url;
    /**
     * May be null when unset, so check before iterating.
     */
    private List<String> album;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getSubscribe_designer_status() {
        return subscribe_designer_status;
    }

    public void setSubscribe_designer_status(int subscribe_designer_status) {
        this.subscribe_designer_status = subscribe_designer_status;
    }

    public String getSubscribe_designer_label() {
        return subscribe_designer_label;
    }

    public void setSubscribe_designer_label(String subscribe_designer_label) {
        this.subscribe_designer_label = subscribe_designer_label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }

    public String getDesigner_nickname() {
        return designer_nickname;
    }

    public void setDesigner_nickname(String designer_nickname) {
        this.designer_nickname = designer_nickname;
    }

    public String getDesigner_headimg() {
        return designer_headimg;
    }

    public void setDesigner_headimg(String designer_headimg) {
        this.designer_headimg = designer_headimg;
    }

    public String getDesigner_resume() {
        return designer_resume;
    }

    public void setDesigner_resume(String designer_resume) {
        this.designer_resume = designer_resume;
    }

    public String getDesigner_id() {
        return designer_id;
    }

    public void setDesigner_id(String designer_id) {
        this.designer_id = designer_id;
    }

    public String getWorks_photo() {
        return works_photo;
    }

    public void setWorks_photo(String works_photo) {
        this.works_photo = works_photo;
    }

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

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getAgrees() {
        return agrees;
    }

    public void setAgrees(String agrees) {
        this.agrees = agrees;
    }

    public String getApi_display() {
        return api_display;
    }

    public void setApi_display(String api_display) {
        this.api_display = api_display;
    }

    public int getAlbum_num() {
        return album_num;
    }

    public void setAlbum_num(int album_num) {
        this.album_num = album_num;
    }

    public int getIs_agress() {
        return is_agress;
    }

    public void setIs_agress(int is_agress) {
        this.is_agress = is_agress;
    }

    public List<String> getAlbum() {
        return album;
    }

    public void setAlbum(List<String> album) {
        this.album = album;
    }
}
