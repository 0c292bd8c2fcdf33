/*
 * Asks the Fresco image pipeline for a bitmap held in its bitmap memory cache and hands the
 * outcome to a subscriber supplied by the caller.
 */
package com.valretec.jianyu.valretec.Utils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class FrescoUtil {
    /**
     * 根据url 线程中获取bitmap
     * 
     * @param url
     * @param baseBitmapDataSubscriber 【传递进来的参数 在使用这个bitmap的使用去 重写onNewResultImpl 和onFailureImpl参数】
     */
    public static void getBitmap(String url, BaseBitmapDataSubscriber baseBitmapDataSubscriber) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        // Only the bitmap memory cache is looked up here, not disk or network, so a URL that was
        // never decoded into that cache yields no bitmap.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest, null);
        // CallerThreadExecutor runs the subscriber callbacks on whatever thread delivers the
        // result, so onNewResultImpl may not run on the UI thread.
        dataSource.subscribe(baseBitmapDataSubscriber, CallerThreadExecutor.getInstance());
    }


}
