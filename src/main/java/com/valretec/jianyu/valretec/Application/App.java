/*
 * Sets up process-wide services when the application starts and acts as a static access point to
 * the running instance. onCreate initializes Fresco and the crash handler, records the instance,
 * reads the screen size, then initializes Universal Image Loader and DemoHelper. Static helpers
 * show toasts and load images through that instance. Two user beans are cached in memory and
 * mirrored as fastjson strings in ShareUtils storage under keys taken from Constant.SystemContext.
 */
package com.valretec.jianyu.valretec.Application;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.Beans.UserIndexBean;
import com.valretec.jianyu.valretec.Utils.DemoHelper;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {

    /**
     * Pixel size of the default display as read in onCreate; nothing in this class refreshes it,
     * so after a rotation the stored width and height may no longer match the screen.
     */
    public int screenHeight;
    public int screenWidth;
   /**
    * Null until onCreate runs; getInstance, both showToast overloads and the bean setters depend
    * on it.
    */
   private static App instance;  // 当前Application单利类的实例

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fresco has to be initialized before any SimpleDraweeView is inflated or given a URI, so
        // it runs first.
        Fresco.initialize(this);
        CrashHandler.getInstance().init(getApplicationContext());

        // Assigned before initImageLoader and DemoHelper.init, so code they run can already reach
        // getInstance; the crash handler above is set up before this point.
        instance = this;
       WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth=outMetrics.widthPixels;
        screenHeight=outMetrics.heightPixels;

        initImageLoader(getApplicationContext());
        DemoHelper.getInstance().init(this);
    }

    /**
     * 获取当前application的实例
     *
     * @return 当前application
     */
   public static App getInstance() {
        return instance;

    }

    public static void showToast(String str) {
        if (!TextUtils.isEmpty(str)) {
            Toast.makeText(getInstance(), str, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int strId) {
        // getText throws Resources.NotFoundException for an unknown id; concatenating with ""
        // turns the CharSequence into a String and drops any styling.
        Toast.makeText(getInstance(), "" + getInstance().getResources().getText(strId), Toast
                .LENGTH_SHORT).show();

    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        ImageLoader.getInstance().init(config);
    }

    public static void displayImageHttpOrFile(String uri, ImageView imageView) {

        if (uri != null) {

            SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
            Uri muri = Uri.parse(uri);
            if (uri.startsWith("http://") || uri.startsWith("file://") || uri.startsWith
                    ("res://") ||
                    uri.startsWith("drawable://") || uri.startsWith("https://")) {
                draweeView.setImageURI(muri);
            }else {
                // 相对路径拼接服务器根地址
                draweeView.setImageURI(Uri.parse(Constant.SystemContext
                        .ROOT_URL_VALUE+ uri));
            }

        }

    }

    private UserBean userBean;
    /**
     * Writes storage before the field: the bean as JSON under the UserBean key, or null to clear
     * it.
     */
    public void setUserBean(UserBean userBean){

        if (userBean!=null){
            ShareUtils.putString(App.getInstance().getApplicationContext(), Constant.SystemContext
                    .UserBean, JSON.toJSONString(userBean));
        }else {
            ShareUtils.putString(App.getInstance().getApplicationContext(), Constant.SystemContext
                    .UserBean,null);
        }
        this.userBean=userBean;
    }
    public UserBean getUserBean(){
        // Restores from storage on first access, for example after a process restart; if nothing
        // is stored, the field stays null and storage is read again on the next call.
        if (userBean==null){
            String userBeanStr= ShareUtils.getString(getApplicationContext(), Constant
                    .SystemContext.UserBean);
            if (userBeanStr!=null){
                userBean= JSON.parseObject(userBeanStr,UserBean.class);
            }
        }
        return userBean;
    }



    private UserIndexBean userIndexBean;
    /**
     * Same pattern as the UserBean pair: a lazy JSON load on read and a write-through on set,
     * under the UserIndexBean key.
     */
    public UserIndexBean getUserIndexBean(){
        if (userIndexBean==null){
            String userIndexBeanStr= ShareUtils.getString(getApplicationContext(), Constant
                    .SystemContext.UserIndexBean);
            if (userIndexBeanStr!=null){
                userIndexBean= JSON.parseObject(userIndexBeanStr,UserIndexBean.class);
            }
        }
        return userIndexBean;
    }
    public void setUserIndexBean(UserIndexBean userIndexBean){

        if (userIndexBean!=null){
            ShareUtils.putString(App.getInstance().getApplicationContext(), Constant.SystemContext
                    .UserIndexBean, JSON.toJSONString(userIndexBean));
        }else {
            ShareUtils.putString(App.getInstance().getApplicationContext(), Constant.SystemContext
                    .UserIndexBean,null);
        }
        this.userIndexBean=userIndexBean;
    }

}
