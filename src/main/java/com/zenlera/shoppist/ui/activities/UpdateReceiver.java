/*
 * Ties the data upgrade's broadcasts to the activity's progress dialog, which it reaches through
 * the activity's field.
 */
package com.zenlera.shoppist.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Shows progress while the data is upgraded ("start_update_to_version_5") and reloads after it. */
public class UpdateReceiver extends BroadcastReceiver {

    private final BaseItemListActivity<?, ?, ?> activity;

    public UpdateReceiver(BaseItemListActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("start_update_to_version_5".equals(intent.getAction())) {
            activity.progressDialog.show();
        } else {
            // Any action other than the start one counts as the end: the dialog hides and the list
            // reloads with the upgraded data.
            activity.progressDialog.hide();
            activity.refreshList();
        }
    }
}
