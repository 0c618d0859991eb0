/*
 * Sends the alarm receiver a broadcast that carries a task bundle. The test checks that the
 * receiver starts the scheduling service with that same bundle while holding a wake lock. It then
 * checks that handling the started intent in the service lets the lock go.
 */
package com.zenlera.shoppist.communication.alarm;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppistAlarmReceiverTest {

    @Test
    public void alarmHandsItsTaskToTheServiceUnderAWakeLockReleasedWhenDone() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle task = new Bundle();
        task.putString("name", "sync");
        app.sendBroadcast(new Intent(app, ShoppistAlarmReceiver.class).putExtra("task", task));
        // Idling the main looper delivers the queued broadcast before the started services are
        // inspected.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShoppistSchedulingService.class.getName(), started.getComponent().getClassName());
        assertEquals("sync", ((Bundle) started.getParcelableExtra("task")).getString("name"));
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        ShoppistSchedulingService service = Robolectric.buildIntentService(ShoppistSchedulingService.class, started)
                .create().get();
        // onHandleIntent is called directly with the intent the receiver produced, so the release
        // is tested for that exact intent.
        service.onHandleIntent(started);
        assertFalse(wakeLock.isHeld());
    }
}
