/*
 * Wraps a single boolean flag that starts false until setSuccess stores a value.
 */
package com.valretec.jianyu.valretec.Beans;

//分享成功后标识
public class ShareFlagBean {

    private boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
