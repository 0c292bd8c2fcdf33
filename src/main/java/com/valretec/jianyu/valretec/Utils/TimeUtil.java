/*
 * Formats the current device date as year-month-day text, building a new formatter on every call.
 */
package com.valretec.jianyu.valretec.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 今天的日期，如 2018-03-05（签到标记 = 日期 + uid）。
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
