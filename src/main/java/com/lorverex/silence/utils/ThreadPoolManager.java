/*
 * Holds one lazily created, process-wide fixed-size thread pool and lets callers queue tasks on it
 * or withdraw queued tasks, silently ignoring null tasks.
 */
package com.lorverex.silence.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池
 */
public class ThreadPoolManager {

    private static ThreadPoolManager mIntance;
    private long keepAliveTime = 1; //空闲线程存活时间
    private TimeUnit unit = TimeUnit.HOURS;
    /**
     * With 4 processors this gives 4 * 2 + 1 = 9 threads.
     */
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * Because max equals core and the queue is unbounded, extra tasks wait in the queue instead of
     * adding threads.
     */
    private int maximumPoolSize = corePoolSize;
    private ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        executor = new ThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * Synchronized so that concurrent first calls create only one pool.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (mIntance == null) {
            mIntance = new ThreadPoolManager();
        }
        return mIntance;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executor.execute(runnable);
    }

    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Only tasks still waiting in the queue are removed; a task that is already running is
        // unaffected.
        executor.remove(runnable);
    }

}
