/*
 * Hosts an Authenticator and hands its binder to clients. onCreate builds it with the application
 * context, and the Service lifecycle runs onCreate before onBind reads it.
 */
package com.zenlera.shoppist.communication.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

    private Authenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(getApplicationContext());
    }
}
