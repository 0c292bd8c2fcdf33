/*
 * Makes time-based file names and decodes large images at reduced size.
 */
package com.valretec.jianyu.valretec.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageDecoUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * 以当前时间（到毫秒）作文件名前缀，调用方再拼上序号和 ".jpg"。
     */
    public static String createFileName() {
        // A new SimpleDateFormat each call, since it is not thread-safe; two calls in the same
        // millisecond return the same string.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * 按比例压缩读取相册图片，长边不超过 1280px。
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample until the long side fits: 4000x3000 tries 1, 2, then 4, giving
        // 1000x750. An unreadable file leaves outWidth at -1, so the loop is skipped and
        // decodeFile returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
