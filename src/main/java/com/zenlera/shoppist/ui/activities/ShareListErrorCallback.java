/*
 * Error side of sharing through ShoppingListSharer. The exception's message is run through
 * ErrorMessageFormatter and shown as a long toast.
 */
package com.zenlera.shoppist.ui.activities;

import android.app.Activity;
import android.widget.Toast;

import com.zenlera.shoppist.communication.ShoppingListSharer;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** Shows why the lists could not be shared. */
public class ShareListErrorCallback implements ShoppingListSharer.ErrorCallback {

    /**
     * Serves both as the toast's context and as the context for formatting the message.
     */
    private final Activity activity;

    public ShareListErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
