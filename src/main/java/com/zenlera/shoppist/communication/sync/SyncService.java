/*
 * Exposes one SyncAdapter binder shared across the whole process. onCreate builds the adapter once
 * under a static lock, so every service instance reuses it, and onBind returns its binder.
 */
package com.zenlera.shoppist.communication.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    private static final Object syncLock = new Object();
    private static SyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), false);
            }
        }
    }
}
