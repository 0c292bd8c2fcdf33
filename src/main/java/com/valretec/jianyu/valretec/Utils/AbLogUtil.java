/*
 * Forwards error messages to Android's Log.e with the given tag, adding nothing.
 */
package com.valretec.jianyu.valretec.Utils;

import android.util.Log;

public class AbLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
