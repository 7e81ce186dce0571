/*
 * Lazily created singleton that owns one cached thread pool; execute hands each task to it,
 * reusing idle threads or starting new ones with no upper limit.
 */
package com.fennerix.cyxf.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理: runs background work off the UI thread.
 */
public final class ThreadPoolManager {

    private static volatile ThreadPoolManager sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (ThreadPoolManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 在后台执行任务
     */
    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
