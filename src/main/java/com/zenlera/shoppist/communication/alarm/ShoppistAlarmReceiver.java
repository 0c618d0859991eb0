package com.zenlera.shoppist.communication.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ShoppistAlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The scheduling service handles the alarm's task.
        Intent serviceIntent = new Intent(context, ShoppistSchedulingService.class);
        // Pass the alarm's task on to the service
        serviceIntent.putExtra("task", (Parcelable) intent.getParcelableExtra("task"));
        startWakefulService(context, serviceIntent);
    }
}
