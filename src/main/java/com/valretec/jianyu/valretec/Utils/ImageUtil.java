/*
 * Builds Universal Image Loader display options and writes bitmaps to JPEG or PNG files on
 * external storage. The three option builders share memory and disk caching, EXIF-aware
 * orientation, integer-sample downscaling and the two-byte RGB_565 pixel format. They differ only
 * in the loading placeholder, a fade-in, or rounded corners. The four save methods follow one
 * pattern: create the target folder if it is missing, compress into a FileOutputStream named from
 * the current time, and close the stream in finally. Each returns the File, or null when the
 * bitmap is null or an IOException was thrown.
 */
package com.valretec.jianyu.valretec.Utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.valretec.jianyu.valretec.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * 图片Utils
 */
public class ImageUtil {

    /**
     * 普通图片加载(加载失败，图片忽略)
     *
     * @return
     */
    public static DisplayImageOptions OptionsNormal() {
        // RGB_565 uses half the memory of ARGB_8888 but drops transparency, and IN_SAMPLE_INT
        // decodes at a whole-number reduction of the source size; R.mipmap.test is shown while the
        // load runs.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.test)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    /**
     * 普通图片加载(加载失败，图片忽略)，带淡入动画
     *
     * @return
     */
    public static DisplayImageOptions AnimateOptionsNormal() {
        // Same settings as OptionsNormal, plus a 200 ms fade-in when the loaded bitmap is shown.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.test)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(200))
                .build();

        return options;
    }

    /**
     * 圆矩形图片显示
     *
     * @param size 圆角半径
     * @return
     */
    public static DisplayImageOptions OptionsNormalRadiusNum(int size) {
        // There is no loading placeholder; resetViewBeforeLoading clears the view first, so a
        // reused view does not keep showing its previous image. The size is passed straight to
        // RoundedBitmapDisplayer as the corner radius, e.g. 10 gives 10-pixel corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(size))
                .build();
        return options;
    }

    /**
     * 把bitmap保存成文件[存储位置 默认]
     *
     * @param b
     * @return
     */
    public static File BitmapToFile(Bitmap b) {
        File file = null;
        FileOutputStream fos = null;
        if (b != null) {
            Random r = new Random();
            // Fixed default folder under the external storage root; the path already ends with a
            // slash, so the file name is appended without a separator.
            String SavePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/ScreenImages/";// 截屏位置
            try {

                File path = new File(SavePath);
                // A random 0 to 9999 is glued in front of the millisecond time with no separator.
                // For example, 42 and 1500000000000 give Bitmap421500000000000.jpg, which lowers
                // the chance that two saves in the same millisecond collide.
                String filename = SavePath + "Bitmap" + r.nextInt(10000) + System.currentTimeMillis() + ".jpg";

                if (!path.exists()) {
                    path.mkdirs();
                }

                fos = new FileOutputStream(filename);
                // JPEG at quality 90 of 100.
                b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                file = new File(filename);
            } catch (IOException e) {
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        // Stays null if b was null, or if creating or writing the stream threw before the File was
        // assigned.
        return file;
    }

    /**
     * 把bitmap保存成文件 60quality 自定义存储位置
     *
     * @param b
     * @return
     */
    public static File BitmapToFile50(Bitmap b, String floderPath) {
        File file = null;
        FileOutputStream fos = null;

        // A null floderPath falls back to the same default folder used by BitmapToFile(Bitmap).
        String SavePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/ScreenImages/";// 截屏位置
        if (floderPath != null) {
            SavePath = floderPath;
        }
        if (b != null) {
            try {

                File path = new File(SavePath);
                // The name has no random part, so two calls in the same millisecond with the same
                // folder target one file, and the later write overwrites it.
                String filename = SavePath + File.separator + "Bitmap" + System.currentTimeMillis() + ".jpg";
                if (!path.exists()) {
                    path.mkdirs();
                }
                fos = new FileOutputStream(filename);
                // Quality 60 gives smaller, lossier files than the 90 used by the other JPEG
                // method.
                b.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                file = new File(filename);
            } catch (IOException e) {
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * 把bitmap保存成文件 自定义存储位置
     *
     * @param b
     * @param floderPath
     * @return
     */
    public static File BitmapToFile(Bitmap b, String floderPath) {
        File file = null;
        FileOutputStream fos = null;
        // floderPath must not be null when b is non-null: new File with a null String throws
        // NullPointerException, which the IOException handler does not catch.
        String SavePath = floderPath;
        if (b != null) {
            try {
                File path = new File(SavePath);
                // File.separator is always inserted, so floderPath may be given with or without a
                // trailing slash.
                String filename = SavePath + File.separator + "Bitmap" + System.currentTimeMillis() + ".jpg";
                if (!path.exists()) {
                    path.mkdirs();
                }
                fos = new FileOutputStream(filename);
                b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                file = new File(filename);
            } catch (IOException e) {
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    /**
     * 把bitmap保存成PNG格式
     *
     * @param b
     * @return
     */
    public static File BitmapToFileNoSave(Bitmap b) {
        File file = null;
        FileOutputStream fos = null;
        // Saves to the same default folder as BitmapToFile(Bitmap), but with a .png name and no
        // random part.
        String SavePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/ScreenImages/";// 截屏位置
        if (b != null) {
            try {

                File path = new File(SavePath);
                String filename = SavePath + "Bitmap" + System.currentTimeMillis() + ".png";
                if (!path.exists()) {
                    path.mkdirs();
                }
                fos = new FileOutputStream(filename);
                // The bitmap is first copied into a mutable ARGB_8888 bitmap, so the PNG keeps an
                // alpha channel even when b is RGB_565. PNG is lossless, so the quality value 90
                // has no effect.
                Bitmap mTempBitmap = b.copy(Bitmap.Config.ARGB_8888, true);
                mTempBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                file = new File(filename);
            } catch (IOException e) {
                // This is the only save method that prints the failure; the others discard the
                // exception silently.
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return file;
    }
}
