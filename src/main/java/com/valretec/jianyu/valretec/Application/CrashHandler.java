/*
 * Process-wide handler for uncaught exceptions. init stores the context and installs this instance
 * as the default, remembering the handler that was there before. On a crash, uncaughtException
 * appends a report to crash.log, then passes the exception to that earlier handler if there was
 * one.
 */
package com.valretec.jianyu.valretec.Application;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理：把崩溃信息追加到 getLogFile() 的文件里（ServerLogActivity 的 "crash" 页显示它），
 * 再交给系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping this instance means a second init call does not make it forward to itself in an
        // endless loop.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 崩溃日志文件：应用私有目录下的 crash.log。
     */
    public static File getLogFile(Context context) {
        return new File(context.getFilesDir(), "crash.log");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written before the previous handler runs, since that handler may end the
        // process.
        saveCrashInfo(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(getLogFile(context), true))) {
            // Each report is a header line with the time, device model, Android release and thread
            // name, followed by the stack trace and a blank line.
            writer.println("==== " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                    + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " 线程：" + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
