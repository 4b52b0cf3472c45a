/*
 * Moves files between the device and the server's files path over one shared OkHttp client. The
 * blocking network work runs on the ExecutorControl pool, and each result is posted back through a
 * main-looper handler so callbacks may touch views. An upload's key is a caller prefix plus a
 * random name from getFileName, and that key comes back on success. A download streams the body to
 * a local path in 8 KB chunks.
 */
package com.fast.licheng.cloud.http;

import android.os.Handler;
import android.os.Looper;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.control.ExecutorControl;
import com.fast.licheng.cloud.http.callback.QiniuInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The file host: an upload PUTs the file under qiniuHostUrl + key, a download GETs a url into a
 * local file. Both run on ExecutorControl and report on the main thread.
 */
public class FileHttpHelper {
    /**
     * Built once from the host_url resource when the class loads, so BaseApplication.context must
     * already be set before first use.
     */
    public static String qiniuHostUrl = BaseApplication.context.getString(R.string.host_url) + "files/";
    private static FileHttpHelper instance;
    /**
     * Uploads and downloads share this one client and therefore its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Every download ends with onsucess or onfail followed by onfnish; onProgress comes before
     * them, and only when the length is known.
     */
    public interface DownLoadListener {
        void onfail();

        void onfnish();

        void onProgress(int progress);

        void onsucess(String path);
    }

    public static synchronized FileHttpHelper getInstance() {
        if (instance == null) {
            instance = new FileHttpHelper();
        }
        return instance;
    }

    /**
     * A new name under a key prefix: "/" + random id + suffix.
     */
    public String getFileName(String suffix) {
        // Dashes are stripped, so the random part is 32 hex digits; suffix ".jpg" gives "/", then
        // those digits, then ".jpg".
        return "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    public void upLoadFile(String localPath, String keyPrefix, String suffix, QiniuInterface callback) {
        // Prefix "avatar" and suffix ".png" give a key of "avatar/", 32 hex digits and ".png".
        upLoadFile(localPath, keyPrefix + getFileName(suffix), callback);
    }

    public void upLoadFile(final String localPath, final String key, final QiniuInterface callback) {
        ExecutorControl.getInstance().execute(() -> {
            boolean ok;
            try {
                // The file goes as raw octet-stream bytes, read when the request is written.
                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath));
                Request request = new Request.Builder().url(qiniuHostUrl + key).put(body).build();
                // try-with-resources closes the response so its connection returns to the pool;
                // any non-2xx status counts as failure.
                try (Response response = client.newCall(request).execute()) {
                    ok = response.isSuccessful();
                }
            } catch (Exception e) {
                // A file that can't be read fails after the request's head is written: its
                // connection is dropped, else the next upload would send that head and read its
                // reply.
                client.connectionPool().evictAll();
                ok = false;
            }
            // The lambda needs an effectively final copy of the result.
            final boolean done = ok;
            main.post(() -> {
                if (done) {
                    // Progress is reported once, at 1.0, and only after success; there are no
                    // values in between.
                    callback.progress(key, 1.0);
                    callback.onSuccess(key);
                } else {
                    callback.onFail();
                }
            });
        });
    }

    public void downLoadFile(final String localPath, final String url, final DownLoadListener listener) {
        ExecutorControl.getInstance().execute(() -> {
            boolean ok = false;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // posted.
                    long total = body.contentLength(), read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(localPath)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (total > 0) {
                                // Multiplying before dividing keeps whole percents: 4096 of 16384
                                // bytes gives 25.
                                final int progress = (int) (read * 100 / total);
                                // Progress is posted once per chunk read, so a large file queues
                                // many main-thread updates.
                                main.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                    // Set only after both streams have closed without error.
                    ok = true;
                }
            } catch (Exception e) {
                // Any error, such as a bad url or a failed write, ends in onfail.
                ok = false;
            }
            final boolean done = ok;
            main.post(() -> {
                if (done) {
                    listener.onsucess(localPath);
                } else {
                    listener.onfail();
                }
                // Runs last, after either outcome.
                listener.onfnish();
            });
        });
    }
}
