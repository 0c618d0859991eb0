package com.zenlera.shoppist.ui.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message, shown while a screen loads or waits.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(STYLE_SPINNER);
    }
}
