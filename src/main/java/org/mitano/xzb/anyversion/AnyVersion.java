/*
 * The caller sets the URL and the callback on the one shared instance and then calls check, which
 * starts a new thread that downloads the URL's body, parses it as JSON into Version and hands the
 * result to the callback. setURL and setCallback must come first, because the thread reads both
 * fields only when it runs. Any failure in fetching, parsing or the callback itself is only
 * logged.
 */
package org.mitano.xzb.anyversion;

import android.util.Log;

import org.mitano.xzb.utils.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查新版本：在后台线程取得最新版本，交给回调
 */
public class AnyVersion {
    private static final AnyVersion instance = new AnyVersion();
    private String url;
    private Callback callback;

    public static AnyVersion getInstance() {
        return instance;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void check(NotifyStyle style) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The callback runs on this background thread, so any UI work inside it has to
                    // be posted to the main thread.
                    callback.onVersion(GsonUtil.GsonToBean(fetch(url), Version.class));
                } catch (Exception e) {
                    Log.e("AnyVersion", "检查新版本失败", e);
                }
            }
        }.start();
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at end of stream, copying only the n bytes filled on
            // each pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole body is decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
