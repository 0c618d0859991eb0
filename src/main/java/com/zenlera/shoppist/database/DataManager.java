/*
 * Gives each manager a content resolver and a run helper. run queues a task on one executor shared
 * by every manager and posts the task's result or exception to the main thread.
 */
package com.zenlera.shoppist.database;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Base of the App managers: their work runs in turn off the main thread. */
public abstract class DataManager {

    /**
     * Static and single-threaded, so tasks from all managers run one after another in the order
     * they were queued.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected final ContentResolver resolver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected DataManager(Context context) {
        resolver = context.getContentResolver();
    }

    protected <T> void run(final Callable<T> task, final DataCallback<T> callback) {
        executor.execute(() -> {
            try {
                // Any exception thrown by the task goes to onError; onSuccess is posted only after
                // call returns.
                T result = task.call();
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }
}
