/*
 * Builds and shows alert dialogs whose single OK button only dismisses them, and returns each
 * dialog already on screen. The start dialog also switches its settings flag off before it is
 * shown.
 */
package com.zenlera.shoppist.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.zenlera.shoppist.R;
import com.zenlera.shoppist.preferences.settings.AppSettings;

public final class DialogUtils {

    private DialogUtils() {
    }

    public static AlertDialog showMessage(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The welcome dialog of the first start; it is shown once. */
    public static AlertDialog showStartDialog(Context context) {
        // The flag is cleared before the dialog is built, so it stays cleared even if building or
        // showing the dialog throws.
        AppSettings.setShowStartDialog(false);
        return new AlertDialog.Builder(context)
                .setTitle(R.string.start_dialog_title)
                .setMessage(R.string.start_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
