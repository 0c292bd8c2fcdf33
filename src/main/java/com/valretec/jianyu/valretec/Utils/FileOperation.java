/*
 * Saves a Bitmap as a JPEG under a folder of external storage and reports success as a boolean.
 */
package com.valretec.jianyu.valretec.Utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileOperation {

    /**
     * 把图片存为 外部存储/dir/fileName（dir 如 "lxj/sh/"），上传时按同一路径读取。
     */
    public boolean SaveImage(String fileName, Bitmap bitmap, String dir) {
        if (bitmap == null) return false;
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // The mkdirs result is ignored; if the folder can't be made, opening the stream throws and
        // false is returned.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // Always JPEG at quality 90 whatever the file name says; try-with-resources closes the
            // stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
