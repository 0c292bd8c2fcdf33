/*
 * Callback that receives an event code string with an untyped payload object.
 */
package com.valretec.jianyu.valretec.Lisener;

public interface IListener {

    public void notifyEvent(String eventCode, Object object) ;
}
