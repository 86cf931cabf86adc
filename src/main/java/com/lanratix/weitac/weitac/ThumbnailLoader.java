/*
 * Process-wide thumbnail loader holding a bitmap LRU cache sized to one eighth of the maximum
 * heap, a ten-thread pool and a queue of pending tasks. A dedicated looper thread handles
 * messages: for each one it takes the oldest queued task, hands it to the pool, then takes a
 * permit from a ten-permit semaphore, so the looper waits whenever ten handed-off tasks are
 * unfinished. It also keeps a map from source file path to thumbnail path, stored as JSON in
 * preferences. At start it drops entries whose source file is gone, along with their thumbnail
 * files.
 */
package com.lanratix.weitac.weitac;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.lanratix.weitac.utils.MediaFileUtils;
import com.lanratix.weitac.utils.PrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 图片缩略图加载器
 */
public class ThumbnailLoader {
    private static ThumbnailLoader instance;
    private LruCache<String, Bitmap> bitmapCache;
    private ExecutorService threadPool;
    private LinkedList<Runnable> taskQueue;//任务队列
    private Handler handler;//线程通知器
    private Thread loaderThread;//线程读取器
    //计数信号量
    private Semaphore handlerReady=new Semaphore(0);
    private Semaphore poolSemaphore;//用信号量保证线程池的使用安全
    private String cacheDir;//缩略图缓存位置
    private ConcurrentHashMap<String, String> thumbRecord;//缩略图缓存清单

    private ThumbnailLoader(Context c){
        init(c);
    }

    /**
     * Creates the single instance with the first caller's Context; later calls ignore their
     * Context.
     */
    public static ThumbnailLoader getInstance(Context c){
        if(instance==null){
            instance=new ThumbnailLoader(c);
        }
        return instance;
    }

    private void init(Context c){
        startLoaderThread();
        // maxMemory is in bytes, so the budget and sizeOf are both in bytes; a 256 MB heap gives a
        // 32 MB cache.
        int cacheSize=(int)Runtime.getRuntime().maxMemory()/8;//最大分配内存的1/8
        bitmapCache=new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, Bitmap bitmap){
                // Bytes per row times the number of rows gives the bitmap's pixel memory, the unit
                // the cache limit counts.
                return bitmap.getRowBytes()*bitmap.getHeight();//获取内存占用大小
            }
        };
        threadPool= Executors.newFixedThreadPool(10);
        taskQueue=new LinkedList<>();
        // The permit count equals the pool size.
        poolSemaphore=new Semaphore(10);

        cacheDir=MediaFileUtils.getAlbumDir(c);
        MediaFileUtils.ensureDir(cacheDir);
        // The record is loaded before cleaning, so stale entries from earlier runs are removed at
        // startup; the cleaned map is stored again only when saveRecord is called.
        thumbRecord=loadRecord(c);
        cleanStaleEntries(thumbRecord);//清理过期记录
    }

    /**
     * 线程读取器
     */
    private void startLoaderThread(){
        loaderThread=new Thread(){
            @Override
            public void run() {
                // Looper.prepare must come before the Handler is created here, so the Handler
                // binds to this thread's looper.
                Looper.prepare();
                handler=new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // takeTask returns null on an empty queue, and running null throws
                        // NullPointerException. Each message must therefore match a queued task.
                        final Runnable task=takeTask();
                        // The task runs on a pool thread, and the finally block returns its permit
                        // even if the task throws.
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    task.run();
                                } finally {
                                    poolSemaphore.release();
                                }
                            }
                        });
                        try {
                            // The permit is taken after submitting; while all ten are held, the
                            // looper thread waits here and later messages stay queued until a task
                            // finishes.
                            poolSemaphore.acquire();
                        } catch (InterruptedException e) {
                        }
                    }
                };
                // handler is assigned on this new thread and may still be null when
                // startLoaderThread returns; this release signals that it is ready.
                handlerReady.release();//信号量释放
                Looper.loop();
            }
        };
        loaderThread.start();
    }

    /**
     * Synchronized on the loader, so removal is serialized with other synchronized methods of it;
     * returns null when the queue is empty.
     */
    private synchronized Runnable takeTask(){
        return (taskQueue.size()>0)?taskQueue.removeFirst():null;
    }

    /**
     * 缓存记录
     */
    public void saveRecord(Context c){
        // Stored as a JSON object mapping source path to thumbnail path under the thumb_recorder
        // key.
        PrefsUtils.putValue(c, "thumb_recorder", new Gson().toJson(thumbRecord));
    }

    /**
     * 读取缓存记录
     */
    private ConcurrentHashMap<String,String> loadRecord(Context c){
        // When nothing has been saved, the default empty string yields a new empty map; otherwise
        // Gson rebuilds the map from the JSON.
        String json=String.valueOf(PrefsUtils.getValue(c, "thumb_recorder", ""));
        return json.equals("")?new ConcurrentHashMap<String, String>():
                (ConcurrentHashMap<String, String>) new Gson().fromJson(json, new TypeToken<ConcurrentHashMap<String, String>>(){}.getType());
    }

    /**
     * 清理过时记录
     */
    private void cleanStaleEntries(Map<String, String> thumbRecord) {
        Set<Map.Entry<String, String>> entrys=thumbRecord.entrySet();
        // Removing during iteration works because the caller passes a ConcurrentHashMap, whose
        // iterators do not throw ConcurrentModificationException. An entry is dropped only when
        // its source file is gone; a missing thumbnail alone keeps it.
        for (Map.Entry<String, String> recorder : entrys) {
            File file=new File(recorder.getKey());
            File thumb=new File(recorder.getValue());
            if(!file.exists()){
                thumbRecord.remove(recorder.getKey());
                if(thumb.exists())
                    thumb.delete();
            }
        }
    }
}
