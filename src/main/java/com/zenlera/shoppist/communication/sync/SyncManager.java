/*
 * Starts syncs for the shopping list provider's authority in two ways. startInitialSync runs a
 * SyncAdapter directly on a new thread, using a client for that authority, and reports the outcome
 * on the main thread. requestSync only asks the system's sync framework to schedule a sync for the
 * app's current account.
 */
package com.zenlera.shoppist.communication.sync;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zenlera.shoppist.App;
import com.zenlera.shoppist.database.DataCallback;

public final class SyncManager {

    private static final String AUTHORITY = "com.zenlera.shoppist.shopping_list_db";

    private SyncManager() {
    }

    /** Runs a full sync now, off the main thread; the callback gets the outcome on the main thread. */
    public static void startInitialSync(final DataCallback<Void> callback) {
        // Bound to the main looper, so the posts made from the worker thread run the callback on
        // the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Try-with-resources releases the client whether sync returns or throws; a failure
            // while acquiring the client or while syncing reaches onError.
            try (ContentProviderClient provider = App.getInstance().getContentResolver()
                    .acquireContentProviderClient(AUTHORITY)) {
                new SyncAdapter(App.getInstance(), false).sync(provider);
                mainHandler.post(() -> callback.onSuccess(null));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        }).start();
    }

    /** Asks the system to sync the current account soon. */
    public static void requestSync() {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(App.getInstance().currentAccount, AUTHORITY, extras);
    }
}
