/*
 * Shows one of two append-only text logs and lets the user wipe it. With a "crash" string extra,
 * onCreate points the shared file field at CrashHandler's crash log; otherwise it points it at
 * server.log in the app's files directory. showLog reads the whole file into the text view and
 * scrolls to the end, and the right-hand clear action deletes the file and reloads. The static
 * saveRequest2File and saveResponse2File methods append to server.log through write, which does
 * nothing unless Constant.SystemContext.isDebugLog is set.
 */
package com.valretec.jianyu.valretec.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Application.CrashHandler;
import com.valretec.jianyu.valretec.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 调试日志：请求/响应日志（MOKhttpUtils 写入），或带 "crash" 时显示 CrashHandler 的闪退日志
 */
public class ServerLogActivity extends BaseActivity implements View.OnClickListener {

    private TextView textView_log;
    private ScrollView scrollView;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_server_log);
        // Only the presence of the extra matters; its value is never read.
        boolean crash = getIntent().getStringExtra("crash") != null;
        file = crash ? CrashHandler.getLogFile(this) : getLogFile();
        setTopTitle(crash ? "crash闪退日志" : "请求/响应日志");
        setRightText(View.VISIBLE, "清空");
        textView_log = (TextView) findViewById(R.id.textView_log);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        showLog();
    }

    private void showLog() {
        String log = read(file);
        // A missing or empty file reads as "", so the placeholder text shows instead of a blank
        // view.
        textView_log.setText(log.length() == 0 ? "暂无日志" : log);
        // Posting defers the scroll until after layout, when getHeight reflects the new text.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, textView_log.getHeight());
            }
        });
    }

    @Override
    public void doClickRightText() {
        // Deleting is enough to clear the log, because write recreates server.log on the next
        // append and read treats a missing file as empty.
        file.delete();
        showLog();
    }

    private static File getLogFile() {
        return new File(App.getInstance().getFilesDir(), "server.log");
    }

    /**
     * 记录请求地址和参数
     */
    public static void saveRequest2File(Map<String, String> keyAndValue, String url) {
        // Builds one line such as "请求：<url>&a=1&b=2" from the map's entries in its iteration
        // order; a null value appends "null".
        StringBuilder sb = new StringBuilder("请求：").append(url);
        for (String key : keyAndValue.keySet()) {
            sb.append("&").append(key).append("=").append(keyAndValue.get(key));
        }
        write(sb.toString());
    }

    /**
     * 记录返回内容
     */
    public static void saveResponse2File(String response) {
        write("响应：" + response);
    }

    /**
     * synchronized keeps entries from different threads from interleaving. Each entry is a
     * timestamp header, the text and a blank line, appended because FileWriter is opened with
     * true.
     */
    private static synchronized void write(String text) {
        if (!Constant.SystemContext.isDebugLog) return;
        try (PrintWriter writer = new PrintWriter(new FileWriter(getLogFile(), true))) {
            writer.println("==== " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            writer.println(text);
            writer.println();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String read(File file) {
        if (!file.exists()) return "";
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            // A single read may return fewer bytes than asked for, so it loops until the buffer is
            // full or the stream ends, then decodes only the n bytes read.
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(bytes, 0, n, Constant.SystemContext.encodeStyle);
        } catch (IOException e) {
            // An error comes back as the exception text, so it appears in the view instead of
            // being thrown.
            return e.toString();
        }
    }
}
