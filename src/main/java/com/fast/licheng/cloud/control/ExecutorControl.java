package com.fast.licheng.cloud.control;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker thread pool for jobs that must stay off the main thread.
 */
public class ExecutorControl {
    private static ExecutorControl instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ExecutorControl getInstance() {
        if (instance == null) {
            instance = new ExecutorControl();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
