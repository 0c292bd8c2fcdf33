/*
 * Checks a server for a newer build, shows an update dialog, then downloads the new APK and
 * launches its installer. checkUpDate must run first: it stores the Activity context, and its
 * response fills appUpdateBean. judgeUpDate then compares version codes and fills versionName and
 * the dialog, which CardOnClickListener reads later. The update button either reuses an APK
 * already saved under the external storage "lxj" folder or downloads a ".apk.tem" file, renames it
 * to ".apk" and checks its signature before offering install. One notification tracks download
 * progress and is updated at each stage.
 */
package com.valretec.jianyu.valretec.Utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.AppUpDateBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Dialog.DialogUpDateCard;
import com.valretec.jianyu.valretec.widget.Dialog.RecyclerViewDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

public class AppUpDateManager implements RecyclerViewDialog.CardOnClick {

    private static AppUpDateManager instance = null;

    private AppUpDateManager() {

    }
    /**
     * Lazily creates one shared instance. Because context, appUpdateBean, versionName and dialog
     * live on it, each new check overwrites what an earlier one stored.
     */
    public static AppUpDateManager getInstance() {
        if (instance == null) {
            instance = new AppUpDateManager();
        }
        return instance;
    }

    /**
     * Set by each checkUpDate call and used by every later step, including the download callbacks
     * that run after the call returns.
     */
    private Context context;
    /* 升级信息 */
    private AppUpDateBean appUpdateBean;

    /* 通知栏 */
    private NotificationManager updateNotificationManager = null;
    private Notification.Builder builder;

    /**
     * context must be an Activity, because judgeUpDate and the download callback cast it. The
     * request only starts here, and the bean is filled later in onResponse. A failure or error
     * shows nothing and leaves the old state as it was.
     */
    synchronized public void checkUpDate(Context context) {
        this.context = null;
        this.context = context;
        MOKhttpUtils.getInstance().doGet(null, null, null, false, "http://update.example/do?g=api&m=index&a=android-update", new HashMap<String, String>(), null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(IBaseResponse iBaseResponse, int id) {
                // The response data is parsed as JSON into the bean, which CardOnClickListener
                // later reads for the download url.
                AppUpDateManager.this.appUpdateBean = JSON.parseObject(iBaseResponse.getData(), AppUpDateBean.class);
                judgeUpDate(AppUpDateManager.this.appUpdateBean);
            }
        });
    }

    private RecyclerViewDialog dialog;

    private String versionName;

    /* 版本判断 */
    private void judgeUpDate(AppUpDateBean appUpdateBean) {
        // getVersionCode yields 0 when the package lookup fails, so then any positive server code
        // counts as newer.
        int code = getVersionCode(context);
        if (code < appUpdateBean.getVersion_code()) {
            // Kept so that the cached and temporary APK file names match the version the dialog
            // offered.
            versionName = appUpdateBean.getVersion_name();
            // The dialog is reused while the same Activity checks again. A check from another
            // Activity gets a new dialog bound to that one's window.
            if (dialog == null || dialog.getOwnerActivity() != context) {
                dialog = RecyclerViewDialog.createDialog(context);
                dialog.setOwnerActivity((Activity) context);
            }
            DialogUpDateCard dialogUpDateCard = new DialogUpDateCard(context);
            dialogUpDateCard.setTitle("最新版本：" + appUpdateBean.getVersion_name());
            // size is parsed as an int and integer-divided by 1024, so "20480" gives 20 and "1500"
            // gives 1. A non-numeric value throws NumberFormatException before the dialog appears.
            dialogUpDateCard.setShow("安装包大小：" + Integer.parseInt(appUpdateBean.getSize()) / 1024 + "M");
            dialogUpDateCard.setContent(appUpdateBean.getMessage());

            // Clearing first stops a reused dialog from stacking a second card under the new one.
            dialog.getListView().clear();
            dialog.addCard(dialogUpDateCard);
            dialog.setCardOnClick(this);
            // Skips showing the dialog while the owning Activity is finishing, so it is not
            // attached to a window that is being torn down.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    private int getVersionCode(Context context) {//获取版本号(内部识别号)
        // Starts at 0 so that a failed lookup returns 0 instead of throwing.
        int code = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    private String getVersionName(Context context) {
        // Returned unchanged if the lookup throws NameNotFoundException.
        String name = "未知版本号";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void CardOnClickListener(View view, Card card) {
        // Only the cancel and update ids are handled, and any other view id does nothing.
        switch (view.getId()) {
            case R.id.button_cancel:
                dialog.dismiss();
                break;
            case R.id.button_update:
                if (ExistSDCard()) {
                    // An earlier full ".apk" is reused only if it exists and carries this app's
                    // package name and signatures. Otherwise a fresh download runs.
                    if (fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/" + versionName + ".apk")
                            && isSignedLikeThisApp(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/", versionName + ".apk"))) {
                        Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/" + versionName + ".apk");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    } else {
                        App.showToast("新版本开始下载...");
                        updateNotificationManager = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
                        builder = new Notification.Builder(context);
                        builder.setContentText("0MB / 连接中...");
                        builder.setContentTitle("新版本下载中...");
                        builder.setSmallIcon(R.mipmap.logo);
                        builder.setTicker("升级");
                        builder.setAutoCancel(true);
                        builder.setProgress(100, 0, false);
                        // Notification id 1 is reused by every later notify call, so the progress,
                        // completion and failure states all replace this one entry.
                        updateNotificationManager.notify(1, builder.getNotification());
                        // The file is written under a ".apk.tem" name and renamed to ".apk" only
                        // on success, so a partial download never matches the cached-file check
                        // above.
                        downLoadApp(appUpdateBean.getUrl(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/", versionName + ".apk.tem");
                        //关闭 弹出框
                        dialog.dismiss();
                    }
                } else {
                    App.showToast("请插入sd卡后再进行更新。");
                }
                break;
        }
    }

    /**
     * 判断是否存在SD卡
     *
     * @return 存在,true  不存在,false
     */
    private boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /* 保存上一次的进度 如果大于1M才进行 更新通知栏 */
    private float now = 0f;

    private void downLoadApp(String url, String filePath, String fileName) {
        // Reset so that the 1 MB step in inProgress counts from the start of this download and not
        // from a previous one.
        now = 0f;
        OkHttpUtils.get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(filePath, fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the title changes, and the progress text keeps its last value.
                        builder.setContentTitle("下载失败");
                        updateNotificationManager.notify(1, builder.getNotification());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // If the Activity is finishing, the temporary file is left in place, and
                        // no rename, notification update or install follows.
                        if (!((Activity) context).isFinishing()) {
                        /* 重命名  */
                            File apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/", versionName + ".apk");
                            response.renameTo(apkFile);
                            // A file with another package name or signer is deleted and reported
                            // as a failure instead of being offered for install.
                            if (!isSignedLikeThisApp(apkFile)) {
                                apkFile.delete();
                                builder.setContentTitle("下载失败");
                                updateNotificationManager.notify(1, builder.getNotification());
                                return;
                            }
                            builder.setProgress(100, 100, false);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(apkFile);
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            // Tapping the finished notification opens the installer for the same
                            // file.
                            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
                            builder.setContentIntent(contentIntent);
                            updateNotificationManager.notify(1, builder.getNotification());
                            // Also launches the installer right away, besides the notification's
                            // tap action.
                            if (fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/" + versionName + ".apk")) {
                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                intent1.setDataAndType(uri, "application/vnd.android.package-archive");
                                context.startActivity(intent1);
                            }
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // total is in bytes and progress is a 0..1 fraction. Example: total
                        // 10485760 with progress 0.15 is 1572864 bytes; with now at 0 the gap
                        // passes 1048576, so now becomes 1572864. total is integer-divided to 10
                        // before multiplying, so 10*0.15 = 1.5 truncates and the text reads "1MB /
                        // 10MB", and the bar shows 15.
                        if ((total * progress - now) >= (1024 * 1024)) {
                            now = total * progress;
                            builder.setContentText((int) ((total / (1024 * 1024) * progress)) + "MB / " + (int) (total / (1024 * 1024)) + "MB");
                            builder.setProgress(100, (int) (progress * 100), false);
                            updateNotificationManager.notify(1, builder.getNotification());
                        }
                        // Runs only when the fraction is exactly 1.0, and marks the notification
                        // complete whatever the 1 MB step did.
                        if (progress == 1.0f) {
                            builder.setContentTitle("下载完成，点击安装");
                            builder.setContentText((int) ((total / (1024 * 1024) * progress)) + "MB / " + (int) (total / (1024 * 1024)) + "MB");
                            builder.setProgress(100, 100, false);
                            updateNotificationManager.notify(1, builder.getNotification());
                        }
                    }
                });
    }

    /**
     * Returns true only when the archive parses, has signatures and names this app's package, and
     * its signature array equals the installed one. Any exception gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares length and each position in order, so a different set or
            // order of signers fails.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A missing file gives false. A null path makes the File constructor throw, which is caught
     * and also gives false.
     */
    public boolean fileIsExists(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }


}
