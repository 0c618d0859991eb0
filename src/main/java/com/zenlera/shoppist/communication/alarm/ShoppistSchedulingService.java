/*
 * Receives intents from ShoppistAlarmReceiver and handles each on the IntentService worker thread.
 * It builds a SchedulingHelper from the application context, then calls completeWakefulIntent so
 * the wake lock taken by startWakefulService is released.
 */
package com.zenlera.shoppist.communication.alarm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class ShoppistSchedulingService extends IntentService {

    public static final String serviceName = ShoppistSchedulingService.class.getName();

    public ShoppistSchedulingService() {
        super(serviceName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = this.getApplicationContext();
        SchedulingHelper schedulingHelper = new SchedulingHelper(context);
        ShoppistAlarmReceiver.completeWakefulIntent(intent);
    }
}
