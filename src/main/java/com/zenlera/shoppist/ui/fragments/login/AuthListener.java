package com.zenlera.shoppist.ui.fragments.login;

import android.content.Intent;

/** What the credentials screen asks of its activity while a request to the server runs. */
public interface AuthListener {

    void setProgressVisible(boolean visible);

    void hideProgress();

    /** The user signed in or registered; the intent holds the account's name, type, token and password. */
    void onAuthResult(Intent intent, boolean isNewUser);
}
