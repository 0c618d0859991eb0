package com.zenlera.shoppist.ui.activities;

import android.widget.Toast;

import com.zenlera.shoppist.database.DataCallback;
import com.zenlera.shoppist.util.ErrorMessageFormatter;

/** The end of a new user's initial sync: the welcome screen, or on failure the error and the sign-in closes. */
public class LoginSyncCallback implements DataCallback<Void> {

    private final LoginActivity activity;

    public LoginSyncCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void result) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.hideProgress();
        activity.showWelcomeFragment();
    }

    @Override
    public void onError(Exception e) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.hideProgress();
        Toast.makeText(activity, ErrorMessageFormatter.format(activity, e.getMessage()), Toast.LENGTH_LONG).show();
        activity.closeActivity();
    }
}
