/*
 * Reads the display height in pixels from the given context's resources through one static helper
 * that keeps no state.
 */
package com.valretec.jianyu.valretec.widget.photopicker.utils;

import android.content.Context;

public class OtherUtils {

    /**
     * 屏幕高度（px）。
     */
    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
