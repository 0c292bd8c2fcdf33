/*
 * Plain data holder for app update information: an int version code, plus version name, size,
 * message and url as strings. Nothing is checked or compared here; unset strings stay null and the
 * code stays 0.
 */
package com.valretec.jianyu.valretec.Beans;

//版本更新信息
public class AppUpDateBean {

    private int version_code;
    private String version_name;
    private String size;
    private String message;
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
