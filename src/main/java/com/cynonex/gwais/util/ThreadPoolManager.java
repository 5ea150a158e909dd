/*
 * Keeps one lazily created, process-wide fixed thread pool and runs the background tasks handed to
 * execute.
 */
package com.cynonex.gwais.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池管理类，用于网络、TCP 发送等后台任务
 */
public class ThreadPoolManager {

    private static ThreadPoolManager sInstance;
    private final ExecutorService mExecutor;

    private ThreadPoolManager() {
        // The pool size is cores + 1, for example 9 threads on 8 cores; extra tasks wait in the
        // executor's unbounded queue.
        mExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "ThreadPoolManager");
                        // Daemon threads do not keep the JVM alive on their own, and every pool
                        // thread has the same name.
                        t.setDaemon(true);
                        return t;
                    }
                });
    }

    /**
     * synchronized, so two callers racing on first use cannot create two pools.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadPoolManager();
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
