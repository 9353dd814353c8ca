// Stand-in for com.tonyodev.fetch.Fetch, the Fetch v1 download manager (not served here).
// Requests live in one registry for the whole process, so every instance sees the same downloads.
// Transfers run through OkHttp on a pool sized by Settings.setConcurrentDownloadsLimit, and every
// change is reported on the main thread to the listeners of all instances not yet released.
package com.tonyodev.fetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch.listener.FetchListener;
import com.tonyodev.fetch.request.Request;
import com.tonyodev.fetch.request.RequestInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Fetch {

    public static final int STATUS_QUEUED = 900;
    public static final int STATUS_DOWNLOADING = 901;
    public static final int STATUS_PAUSED = 902;
    public static final int STATUS_DONE = 903;
    public static final int STATUS_ERROR = 904;
    public static final int STATUS_REMOVED = 905;
    public static final int NO_ERROR = -1;
    /** 传输失败；服务器拒绝时报告的是它的 HTTP 状态码 */
    public static final int ERROR_UNKNOWN = -101;

    private static final String TAG = "Fetch";
    /**
     * In this stub the requests are kept only in this in-memory list, so they are lost when the
     * process ends; Fetch v1 itself records its requests in a database, so they outlive the
     * process.
     */
    private static final List<Download> DOWNLOADS = new ArrayList<>();
    private static final List<Fetch> INSTANCES = new ArrayList<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static int concurrentLimit = 1;
    private static boolean logging;
    private static ThreadPoolExecutor pool;
    private static long lastId;

    private final List<FetchListener> listeners = new ArrayList<>();

    private Fetch() {
    }

    public static Fetch newInstance(Context context) {
        Fetch fetch = new Fetch();
        synchronized (INSTANCES) {
            INSTANCES.add(fetch);
        }
        return fetch;
    }

    public static Fetch getInstance(Context context) {
        return newInstance(context);
    }

    public void addFetchListener(FetchListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeFetchListener(FetchListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        synchronized (INSTANCES) {
            INSTANCES.remove(this);
        }
        listeners.clear();
    }

    /** 返回请求 id；目标文件已存在或同一请求已登记时返回 -1 */
    public long enqueue(Request request) {
        synchronized (DOWNLOADS) {
            if (new File(request.getFilePath()).exists() || find(request) != null) {
                return -1;
            }
            Download download = new Download(++lastId, request);
            DOWNLOADS.add(download);
            start(download);
            return download.id;
        }
    }

    public void pause(long id) {
        Download download = find(id);
        if (download == null) {
            return;
        }
        synchronized (download) {
            if (download.status == STATUS_QUEUED || download.status == STATUS_DOWNLOADING) {
                download.stop();
                download.status = STATUS_PAUSED;
                report(download);
            }
        }
    }

    public void resume(long id) {
        restart(id, STATUS_PAUSED);
    }

    public void retry(long id) {
        restart(id, STATUS_ERROR);
    }

    public void remove(long id) {
        Download download = find(id);
        if (download != null) {
            remove(download, true);
        }
    }

    /** 移除全部请求并删除它们的文件 */
    public void removeAll() {
        for (Download download : all()) {
            remove(download, true);
        }
    }

    /** 移除全部请求，保留文件 */
    public void removeRequests() {
        for (Download download : all()) {
            remove(download, false);
        }
    }

    public List<RequestInfo> get() {
        List<RequestInfo> infos = new ArrayList<>();
        for (Download download : all()) {
            synchronized (download) {
                infos.add(download.info());
            }
        }
        return infos;
    }

    public RequestInfo get(Request request) {
        Download download = find(request);
        if (download == null) {
            return null;
        }
        synchronized (download) {
            return download.info();
        }
    }

    public boolean contains(Request request) {
        return find(request) != null;
    }

    private static List<Download> all() {
        synchronized (DOWNLOADS) {
            return new ArrayList<>(DOWNLOADS);
        }
    }

    private static Download find(long id) {
        for (Download download : all()) {
            if (download.id == id) {
                return download;
            }
        }
        return null;
    }

    private static Download find(Request request) {
        for (Download download : all()) {
            if (download.url.equals(request.getUrl()) && download.filePath.equals(request.getFilePath())) {
                return download;
            }
        }
        return null;
    }

    private static void restart(long id, int fromStatus) {
        Download download = find(id);
        if (download != null) {
            synchronized (download) {
                if (download.status == fromStatus) {
                    start(download);
                }
            }
        }
    }

    private static void start(Download download) {
        synchronized (download) {
            download.status = STATUS_QUEUED;
            download.error = NO_ERROR;
            download.task = new Task(download);
            report(download);
            pool().execute(download.task);
        }
    }

    private static void remove(Download download, boolean deleteFile) {
        synchronized (DOWNLOADS) {
            DOWNLOADS.remove(download);
        }
        synchronized (download) {
            download.stop();
            if (deleteFile) {
                new File(download.filePath).delete();
            }
            download.status = STATUS_REMOVED;
            report(download);
        }
    }

    private static synchronized ThreadPoolExecutor pool() {
        if (pool == null) {
            pool = new ThreadPoolExecutor(concurrentLimit, concurrentLimit, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "fetch-download");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return pool;
    }

    /** 调用时须持有 download 的锁，这样通知的先后与状态变化一致 */
    private static void report(Download download) {
        final RequestInfo info = download.info();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Fetch> instances;
                synchronized (INSTANCES) {
                    instances = new ArrayList<>(INSTANCES);
                }
                for (Fetch fetch : instances) {
                    for (FetchListener listener : new ArrayList<>(fetch.listeners)) {
                        listener.onUpdate(info.getId(), info.getStatus(), info.getProgress(),
                                info.getDownloadedBytes(), info.getFileSize(), info.getError());
                    }
                }
            }
        });
    }

    public static class Settings {

        private int limit = concurrentLimit;
        private boolean log = logging;

        public Settings(Context context) {
        }

        /** 不区分网络类型，任何网络都可下载 */
        public Settings setAllowedNetwork(int network) {
            return this;
        }

        public Settings enableLogging(boolean enabled) {
            log = enabled;
            return this;
        }

        public Settings setConcurrentDownloadsLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public void apply() {
            synchronized (Fetch.class) {
                logging = log;
                concurrentLimit = limit;
                if (pool != null) {
                    if (limit > pool.getMaximumPoolSize()) {
                        pool.setMaximumPoolSize(limit);
                        pool.setCorePoolSize(limit);
                    } else {
                        pool.setCorePoolSize(limit);
                        pool.setMaximumPoolSize(limit);
                    }
                }
            }
        }
    }

    private static class Download {
        final long id;
        final String url;
        final String filePath;
        int status;
        int progress;
        long downloadedBytes;
        long fileSize = -1;
        int error = NO_ERROR;
        /** 当前有效的传输；暂停、移除后为 null，旧传输据此停止写文件 */
        Task task;
        Call call;

        Download(long id, Request request) {
            this.id = id;
            this.url = request.getUrl();
            this.filePath = request.getFilePath();
        }

        void stop() {
            task = null;
            if (call != null) {
                call.cancel();
                call = null;
            }
        }

        RequestInfo info() {
            return new RequestInfo(id, status, progress, downloadedBytes, fileSize, error);
        }
    }

    private static class Task implements Runnable {
        private final Download download;

        Task(Download download) {
            this.download = download;
        }

        @Override
        public void run() {
            File file = new File(download.filePath);
            long start = file.length();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(download.url);
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            Call call = CLIENT.newCall(builder.build());
            synchronized (download) {
                if (download.task != this) {
                    return;
                }
                download.call = call;
                download.status = STATUS_DOWNLOADING;
                report(download);
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    fail(response.code(), null);
                    return;
                }
                // 206 时接着已有的部分写，否则从头下载
                boolean append = response.code() == 206;
                long done = append ? start : 0;
                long length = response.body().contentLength();
                InputStream in = response.body().byteStream();
                try (OutputStream out = new FileOutputStream(file, append)) {
                    synchronized (download) {
                        if (download.task != this) {
                            return;
                        }
                        download.downloadedBytes = done;
                        download.fileSize = length < 0 ? -1 : done + length;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        synchronized (download) {
                            if (download.task != this) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            download.downloadedBytes += n;
                            if (download.fileSize > 0) {
                                int progress = (int) (download.downloadedBytes * 100 / download.fileSize);
                                if (progress != download.progress) {
                                    download.progress = progress;
                                    report(download);
                                }
                            }
                        }
                    }
                }
                synchronized (download) {
                    if (download.task != this) {
                        return;
                    }
                    download.task = null;
                    download.call = null;
                    download.fileSize = download.downloadedBytes;
                    download.progress = 100;
                    download.status = STATUS_DONE;
                    report(download);
                }
            } catch (IOException e) {
                fail(ERROR_UNKNOWN, e);
            }
        }

        private void fail(int error, IOException e) {
            synchronized (download) {
                if (download.task != this) {
                    return;
                }
                if (logging) {
                    Log.e(TAG, "download failed: " + download.url + " error " + error, e);
                }
                download.task = null;
                download.call = null;
                download.error = error;
                download.status = STATUS_ERROR;
                report(download);
            }
        }
    }
}
