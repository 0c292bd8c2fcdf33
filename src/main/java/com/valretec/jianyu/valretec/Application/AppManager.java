/*
 * Lazily created singleton holding a stack of activities. addActivity pushes one, and
 * finishActivity removes it without finishing it.
 */
package com.valretec.jianyu.valretec.Application;

import android.app.Activity;

import java.util.Stack;

/**
 * 已打开的 Activity 栈。
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * synchronized so two first callers cannot create two instances.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈（BaseActivity 在 onDestroy 里调用，此时 Activity 已在结束）。
     */
    public void finishActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the stack is ignored.
        activityStack.remove(activity);
    }
}
