/*
 * A publish/subscribe hub shared by the whole process. Objects implementing IListener register
 * once, and sendBroadCast passes an event name and payload to each registered listener in
 * registration order. Callers reach it through one lazily created instance, so a listener stays
 * registered until it is explicitly unregistered.
 */
package com.valretec.jianyu.valretec.Utils;

import com.valretec.jianyu.valretec.Lisener.IListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注册广播 方法
 */

public class ListenerManager {

    public static ListenerManager instance;//实例

    /**
     * CopyOnWriteArrayList lets a listener register or unregister from inside notifyEvent without
     * a ConcurrentModificationException; a running loop keeps iterating the snapshot taken when it
     * started.
     */
    private List<IListener> iListenerList = new CopyOnWriteArrayList<IListener>();

    //创建监听类
    public static ListenerManager getInstance(){
        if (instance == null)
            instance = new ListenerManager();
        return instance;
    }

    //注册监听
    public void registerListener(IListener iListener){
        // The contains check keeps duplicates out, so each listener gets at most one call per
        // event.
        if (!iListenerList.contains(iListener))
            iListenerList.add(iListener);
    }

    //注销
    public void unRegisterListener(IListener iListener){
        if (iListenerList.contains(iListener))
            iListenerList.remove(iListener);
    }

    //发送广播
    public void sendBroadCast(String event, Object obj){
        for (IListener iListener : iListenerList){
            iListener.notifyEvent(event, obj);
        }
    }
}
