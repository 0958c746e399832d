/*
 * Process-wide singleton around a cached thread pool: execute hands each Runnable to the pool,
 * which reuses idle threads and creates new ones when none are free.
 */
package com.example.bzc.myreader.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the network requests.
 */
public class ThreadUtil {
    private static final ThreadUtil instance = new ThreadUtil();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadUtil() {
    }

    public static ThreadUtil getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
