package com.zenlera.shoppist.communication.alarm;

import android.content.Context;

/** The scheduling service's helper over the application context. */
public class SchedulingHelper {

    private final Context context;

    public SchedulingHelper(Context context) {
        this.context = context;
    }
}
