/*
 * Reads and writes strings in one private preferences file.
 */
package com.valretec.jianyu.valretec.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 里存取字符串；存 null 即删除该项。
 */
public class ShareUtils {

    private static final String NAME = "lxj_config";

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply changes memory at once and writes to disk in the background, so no success flag
        // comes back.
        editor.apply();
    }
}
