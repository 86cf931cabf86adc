/*
 * Replacement for FileDownloader (org.wlf.filedownloader, not served by a registry) with the
 * static members the app calls: register / unregister a status listener, start(url), pause(url),
 * getDownloadFile(url), delete(url, deleteFile, listener).
 * Downloads run over OkHttp on its worker threads into the app's download folder (the file named as
 * the url's last path segment, written to a .temp file and renamed when complete); a url -> record
 * map keeps each download's state. Every listener call is posted to the main thread.
 */
package org.wlf.filedownloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike the library, this stub needs no init call with a configuration before use, keeps its
 * records only in memory rather than in a database, and always uses its own fixed download folder.
 */
public class FileDownloader {

    private static final long PROGRESS_INTERVAL_MS = 300;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<OnFileDownloadStatusListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<String, DownloadFileInfo> RECORDS = new ConcurrentHashMap<>();
    private static final Map<String, Call> RUNNING = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    /** Registers a status listener. */
    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** Unregisters a status listener. */
    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        LISTENERS.remove(listener);
    }

    /** Starts (or restarts) downloading url. */
    public static void start(final String url) {
        final DownloadFileInfo info = recordFor(url);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null || info == null) {
            fail(url, info, new FileDownloadStatusFailReason(url, "illegal url: " + url,
                    FileDownloadStatusFailReason.TYPE_URL_ILLEGAL));
            return;
        }
        if (RUNNING.containsKey(url)) {
            return;
        }
        info.completed = false;
        info.downloadedSize = 0;
        info.fileSize = -1;
        // In the library, waiting means the download is queued behind others up to a configured
        // limit. Here nothing is queued, so preparing always follows waiting at once.
        post(new Event() {
            @Override
            public void to(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusWaiting(info);
            }
        });
        post(new Event() {
            @Override
            public void to(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusPreparing(info);
            }
        });
        // No Range header is sent, so every start downloads from the first byte. The library
        // instead resumes from the part kept when a download was paused.
        Call call = client().newCall(new Request.Builder().url(httpUrl).build());
        RUNNING.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(url, info, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                IOException error = null;
                try {
                    save(url, info, call, response);
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                finished(url, info, call, error);
            }
        });
    }

    /** Pauses the download of url; the part downloaded so far is dropped. */
    public static void pause(String url) {
        Call call = url == null ? null : RUNNING.get(url);
        if (call != null) {
            call.cancel();
        }
    }

    /** Deletes the record of url and, if deleteDownloadedFile, its file. */
    public static void delete(String url, boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo info = record(url);
        if (info == null) {
            postDelete(listener, null, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(
                    "no download record for " + url,
                    OnDeleteDownloadFileListener.DeleteDownloadFileFailReason.TYPE_FILE_RECORD_IS_NOT_EXIST));
            return;
        }
        pause(url);
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeleteDownloadFilePrepared(info);
                }
            });
        }
        boolean ok = true;
        if (deleteDownloadedFile) {
            File file = new File(info.filePath);
            new File(info.filePath + ".temp").delete();
            ok = !file.exists() || file.delete();
        }
        if (!ok) {
            postDelete(listener, info, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason(
                    "could not delete " + info.filePath,
                    OnDeleteDownloadFileListener.DeleteDownloadFileFailReason.TYPE_UNKNOWN));
            return;
        }
        RECORDS.remove(url);
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeleteDownloadFileSuccess(info);
                }
            });
        }
    }

    /**
     * The record of a completed download of url (including one left in the download folder by an
     * earlier run), or null.
     */
    public static DownloadFileInfo getDownloadFile(String url) {
        DownloadFileInfo info = record(url);
        return info != null && info.completed ? info : null;
    }

    /** The record of url; one is made for a file an earlier run left in the download folder. */
    static DownloadFileInfo record(String url) {
        if (url == null) {
            return null;
        }
        DownloadFileInfo info = RECORDS.get(url);
        if (info == null) {
            File dir = downloadDir();
            String name = fileName(url);
            File file = dir == null || name == null ? null : new File(dir, name);
            if (file != null && file.isFile()) {
                info = new DownloadFileInfo(file.getAbsolutePath());
                info.fileSize = file.length();
                info.downloadedSize = file.length();
                info.completed = true;
                RECORDS.put(url, info);
            }
        }
        return info;
    }

    private static DownloadFileInfo recordFor(String url) {
        DownloadFileInfo info = record(url);
        if (info == null) {
            File dir = downloadDir();
            String name = fileName(url);
            if (dir == null || name == null) {
                return null;
            }
            info = new DownloadFileInfo(new File(dir, name).getAbsolutePath());
            RECORDS.put(url, info);
        }
        return info;
    }

    private static void save(String url, final DownloadFileInfo info, Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusException(response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response");
        }
        File target = new File(info.filePath);
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long length = body.contentLength();
        info.fileSize = length;
        if (dir != null && length > 0 && dir.getUsableSpace() < length) {
            throw new NoSpaceException();
        }
        post(new Event() {
            @Override
            public void to(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusPrepared(info);
            }
        });

        File temp = new File(info.filePath + ".temp");
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(temp);
        long started = System.nanoTime();
        long lastReport = 0;
        try {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                info.downloadedSize += n;
                long now = System.nanoTime();
                if (lastReport == 0 || now - lastReport >= PROGRESS_INTERVAL_MS * 1000000L) {
                    lastReport = now;
                    reportProgress(info, started, now);
                }
            }
            reportProgress(info, started, System.nanoTime());
            out.getFD().sync();
        } catch (IOException e) {
            temp.delete();
            String message = String.valueOf(e.getMessage());
            if (message.contains("ENOSPC") || message.contains("No space")) {
                throw new NoSpaceException();
            }
            throw e;
        } finally {
            out.close();
        }
        if (target.exists() && !target.delete()) {
            temp.delete();
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot write " + target);
        }
        if (info.fileSize <= 0) {
            info.fileSize = info.downloadedSize;
        }
        info.completed = true;
    }

    private static void reportProgress(final DownloadFileInfo info, long started, long now) {
        float seconds = Math.max(0.001f, (now - started) / 1e9f);
        final float speedKb = info.downloadedSize / 1024f / seconds;
        final long remainingTime = info.fileSize > 0 && speedKb > 0
                ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speedKb) : -1;
        post(new Event() {
            @Override
            public void to(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusDownloading(info, speedKb, remainingTime);
            }
        });
    }

    private static void finished(String url, final DownloadFileInfo info, Call call, IOException error) {
        RUNNING.remove(url);
        if (error == null) {
            post(new Event() {
                @Override
                public void to(OnFileDownloadStatusListener l) {
                    l.onFileDownloadStatusCompleted(info);
                }
            });
            return;
        }
        if (call.isCanceled()) {
            info.downloadedSize = 0;
            post(new Event() {
                @Override
                public void to(OnFileDownloadStatusListener l) {
                    l.onFileDownloadStatusPaused(info);
                }
            });
            return;
        }
        String type;
        if (error instanceof NoSpaceException) {
            type = FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL;
        } else if (error instanceof HttpStatusException) {
            type = ((HttpStatusException) error).code == 404 || ((HttpStatusException) error).code == 410
                    ? FileDownloadStatusFailReason.TYPE_HTTP_FILE_NOT_EXIST : FileDownloadStatusFailReason.TYPE_UNKNOWN;
        } else if (error instanceof SocketTimeoutException) {
            type = FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        } else if (error instanceof UnknownHostException || error instanceof ConnectException
                || error instanceof NoRouteToHostException) {
            type = FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
        } else {
            type = FileDownloadStatusFailReason.TYPE_UNKNOWN;
        }
        // The failure is reported at once. onFileDownloadStatusRetrying is never called here,
        // whereas the library retries as many times as its configuration allows before it fails.
        fail(url, info, new FileDownloadStatusFailReason(url, error, type));
    }

    private static void fail(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason reason) {
        post(new Event() {
            @Override
            public void to(OnFileDownloadStatusListener l) {
                l.onFileDownloadStatusFailed(url, info, reason);
            }
        });
    }

    private interface Event {
        void to(OnFileDownloadStatusListener listener);
    }

    private static void post(final Event event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : LISTENERS) {
                    event.to(l);
                }
            }
        });
    }

    private static void postDelete(final OnDeleteDownloadFileListener listener, final DownloadFileInfo info,
                                   final OnDeleteDownloadFileListener.DeleteDownloadFileFailReason reason) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onDeleteDownloadFileFailed(info, reason);
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static String fileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "download_" + Integer.toHexString(url.hashCode());
        }
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** The app's external download folder (its files folder without external storage). */
    private static File downloadDir() {
        File base = null;
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (context != null) {
                base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (base == null) {
                    base = context.getFilesDir();
                }
            }
        } catch (Exception ignored) {
        }
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        return base == null ? null : new File(base, "file_downloader");
    }

    private static final class HttpStatusException extends IOException {
        final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    private static final class NoSpaceException extends IOException {
        NoSpaceException() {
            super("storage space is full");
        }
    }
}
